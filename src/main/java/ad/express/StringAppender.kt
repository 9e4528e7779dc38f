/*
 * Appends value, with null as the text null, then Strings.decode's result for data and key, and
 * returns the same builder for chaining.
 */
package ad.express

import strings.Strings

/** Appends a value, then the hidden text that follows it in a log line (not decoded: see strings.Strings). */
object StringAppender {
    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, data: String, key: String): StringBuilder =
        builder.append(value).append(Strings.decode(data, key))
}
