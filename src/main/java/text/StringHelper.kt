/*
 * Appends the value, then the decoded text, to the builder and returns all of its text.
 */
package text

import strings.StringDecoder

object StringHelper {
    fun join(builder: StringBuilder, value: Any?, text: String, key: String): String =
        builder.append(value).append(StringDecoder.decode(text, key)).toString()
}
