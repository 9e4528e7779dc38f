package app.bridge

fun String.toDoubleOrZero(): Double = runCatching { toDouble() }.getOrElse { 0.0 }
