/*
 * Appends the decoded text, then returns the builder's whole contents, not just the appended part.
 */
package ad.dialog

import strings.StringDecoder

object LogMessages {
    fun build(builder: StringBuilder, data: String, key: String): String =
        builder.append(StringDecoder.decode(data, key)).toString()
}
