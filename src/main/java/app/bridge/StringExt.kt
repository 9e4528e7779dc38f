/*
 * Provides a lenient string-to-double parser and several aliases of appendTo, which decodes a
 * string, appends it and then a value to a caller's builder.
 */
package app.bridge

/**
 * Any parse failure, for example "abc", yields 0.0 instead of throwing.
 */
fun String.toDoubleOrZero(): Double = runCatching { toDouble() }.getOrElse { 0.0 }

/**
 * Mutates the passed builder and returns its whole accumulated text, not just the newly appended
 * part.
 */
fun appendTo(data: String, key: String, builder: StringBuilder, value: Any?): String =
    builder.append(strings.StringDecoder.decode(data, key)).append(value).toString()

object LogText {
    fun concat(data: String, key: String, builder: StringBuilder, value: Any?): String = appendTo(data, key, builder, value)
}

object LogFormatter {
    fun format(data: String, key: String, builder: StringBuilder, value: Any?): String = appendTo(data, key, builder, value)
}

fun buildLogMessage(data: String, key: String, builder: StringBuilder, value: Any?): String = appendTo(data, key, builder, value)
