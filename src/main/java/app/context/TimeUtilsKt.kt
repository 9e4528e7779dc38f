/*
 * Extension functions on Long that treat the value as epoch milliseconds and format, truncate or
 * shift it with a Calendar in the default time zone. Truncation zeroes the fields below the chosen
 * unit, and shifting uses Calendar.add. The plain top-level functions forward to the extensions.
 */
package app.context

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import strings.StringDecoder

@JvmField
val DURATION_FORMAT = StringDecoder.decode("", "")

@JvmField
val SHORT_DATE_FORMAT = StringDecoder.decode("", "")

@JvmField
val LONG_DATE_FORMAT = StringDecoder.decode("", "")

fun Long.formatDuration(): String {

    // Hours are not taken modulo 24, while minutes and seconds are. For example, 3,723,000 ms
    // gives 1, 2 and 3.
    val hours = TimeUnit.MILLISECONDS.toHours(this)

    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60

    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60

    return String.format(StringDecoder.decode("", ""), hours, minutes, seconds)
}

fun Long.truncateToHour(): Long {

    val calendar = util.CalendarUtil2.calendarWithField(this, Calendar.HOUR_OF_DAY, 0)

    calendar.set(Calendar.MINUTE, 0)

    calendar.set(Calendar.SECOND, 0)

    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.getTimeInMillis()
}


fun Long.addHours(gap: Int): Long {

    val calendar = Calendar.getInstance()

    calendar.setTimeInMillis(this)

    calendar.add(Calendar.HOUR, gap)

    return calendar.getTimeInMillis()
}

fun Long.truncateToMinute(): Long {

    val calendar = util.CalendarUtil2.calendarWithField(this, Calendar.MINUTE, 0)

    calendar.set(Calendar.SECOND, 0)

    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.getTimeInMillis()
}

fun Long.truncateToDay(): Long {

    val calendar = util.CalendarUtil2.calendarWithField(this, Calendar.DATE, 0)

    calendar.set(Calendar.HOUR_OF_DAY, 0)

    calendar.set(Calendar.MINUTE, 0)

    calendar.set(Calendar.SECOND, 0)

    calendar.set(Calendar.MILLISECOND, 0)

    return calendar.getTimeInMillis()
}

/**
 * Each wrapper needs its own JVM name because the extension of the same name compiles to a static
 * method with the same (long, int) or (long) signature.
 */
@JvmName("addHoursTo")
fun addHours(time: Long, gap: Int): Long = time.addHours(gap)

@JvmName("addYearsTo")
fun addYears(time: Long, gap: Int): Long = time.addYears(gap)

@JvmName("truncateToHourOf")
fun truncateToHour(time: Long): Long = time.truncateToHour()

fun Long.weekOfYear(): Int {

    val calendar = Calendar.getInstance()

    calendar.setTimeInMillis(this)

    // The result follows the default locale's first day of week and minimal days in the first
    // week. Days near the year boundary can therefore get a week number of the neighbouring year.
    return calendar.get(Calendar.WEEK_OF_YEAR)
}


fun Long.addYears(gap: Int): Long {

    val calendar = Calendar.getInstance()

    calendar.setTimeInMillis(this)

    // Calendar.add keeps the date valid, so 29 February plus one year becomes 28 February.
    calendar.add(Calendar.YEAR, gap)

    return calendar.getTimeInMillis()
}


fun Long.formatDate(pattern: String): String {

    val dateFormat = SimpleDateFormat(pattern, Locale.CHINA)

    return dateFormat.format(Date(this))
}
