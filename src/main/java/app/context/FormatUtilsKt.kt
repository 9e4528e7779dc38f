/*
 * Extension helpers that turn numbers into display strings or cut them to a set number of
 * decimals. The format patterns, base patterns and unit labels all come from StringDecoder, so the
 * exact output text is set there; these functions only supply the values.
 */
package app.context

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Formatter
import kotlin.math.log10
import kotlin.math.pow
import strings.StringDecoder

fun Double.formatDouble():String{
    return Formatter().format(StringDecoder.decode("", ""), this).toString()
}

/**
 * Multiplies by 0.01 in Float, so 1234 is passed to the format as 12.34.
 */
fun Int.formatPercent():String{
    return Formatter().format(StringDecoder.decode("", ""),this * 0.01f).toString()
}

/**
 * The Long becomes a Float before scaling, which keeps only about seven significant digits.
 */
fun Long.formatPercentLong():String{
    return Formatter().format(StringDecoder.decode("", ""),this * 0.01f).toString()

}

fun Float.formatFloat():String{
    return java.lang.String.format(StringDecoder.decode("", ""), this)

}

fun Float.hasFraction(): Boolean{
    //123.00去掉小数点后的数值为0
    return  !(this % 1 == 0f)
}

fun String.matchesPattern():Boolean{
    return Regex(StringDecoder.decode("", "")).matches(this)
}

fun roundDouble(value: Double): Double = value.roundDouble(1)

fun Double.roundDouble(decimals: Int,   roundingMode: RoundingMode = RoundingMode.FLOOR): Double {
    var pattern = StringDecoder.decode("", "")
    // Appends one optional digit per decimal; with decimals 0 or less the loop does not run and
    // only the base pattern is used.
    for (i in 1..decimals) {
        pattern += "#"
    }
    val decimalFormat = DecimalFormat(pattern)
    // FLOOR rounds toward negative infinity, not to the nearest value.
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(this).toDouble()
}

fun Float.roundFloat(decimals: Int,   roundingMode: RoundingMode = RoundingMode.FLOOR): Float {
    var pattern = StringDecoder.decode("", "")
    for (i in 1..decimals) {
        pattern += "#"
    }
    val decimalFormat = DecimalFormat(pattern)
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(this).toFloat()
}

fun Long.formatFileSize(): String{
    // Zero and negative sizes return a fixed string without computing a unit.
    if (this <=0) return StringDecoder.decode("", "")
    val units = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    // Counts how many powers of 1024 fit: 1536 gives 1.06, truncated to 1, so 1.5 is shown with
    // units[1].
    val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()
    return java.lang.String.format(
        StringDecoder.decode("", ""),
        this / 1024.0.pow(digitGroups.toDouble()),
        units[digitGroups]
    )
}

const val MILLIS_PER_DAY = 1000 * 60 * 60 * 24L

/**
 * Floors to one decimal by default, through roundFloat.
 */
fun Float.formatAmount(decimals: Int = 1): Float = roundFloat(decimals)

fun formatAmount(value: Float): Float = value.formatAmount()

@JvmName("formatPercentLongOf")
fun formatPercentLong(value: Long): String = value.formatPercentLong()
