package app.bridge

fun String.toDoubleOrZero(): Double = runCatching { toDouble() }.getOrElse { 0.0 }

fun appendTo(data: String, key: String, builder: StringBuilder, value: Any?): String = LogText.concat(data, key, builder, value)
