/*
 * Appends only the value; text and key are ignored, and the same builder returns for chaining.
 */
package text

object StringAppender {
    fun appendValue(builder: StringBuilder, value: Any?, text: String, key: String): StringBuilder = builder.append(value)
}
