package app.bridge

import strings.Strings

/** Log lines made of a hidden label (not decoded: see strings.Strings) and a value. */
object LogText {
    @JvmStatic
    fun concat(data: String, key: String, builder: StringBuilder, value: Any?): String =
        builder.append(Strings.decode(data, key)).append(value).toString()
}

object LogFormatter {
    @JvmStatic
    fun format(data: String, key: String, builder: StringBuilder, value: Any?): String = LogText.concat(data, key, builder, value)
}

fun buildLogMessage(data: String, key: String, builder: StringBuilder, value: Any?): String = LogText.concat(data, key, builder, value)
