/*
 * Static-callable helpers that append an Int to a builder, with null appended as the text null.
 * They then append what Strings.decode returns for data and key, and return the same builder for
 * chaining.
 */
package ad.express

import strings.Strings

/** Appends a number, then the hidden text that follows it in a log line (not decoded: see strings.Strings). */
object IntAppender {
    @JvmStatic
    fun append(builder: StringBuilder, value: Int?, data: String, key: String): StringBuilder =
        builder.append(value).append(Strings.decode(data, key))

    /**
     * Takes a non-null Int and forwards to append.
     */
    @JvmStatic
    fun appendInt(builder: StringBuilder, value: Int, data: String, key: String): StringBuilder = append(builder, value, data, key)
}
