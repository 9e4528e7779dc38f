/*
 * Receiver of optional string content; calling write with no argument passes null.
 */
package app.config

interface ContentSink {
    fun write(content: String? = null)
}
