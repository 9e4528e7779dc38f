/*
 * Builds Calendars in the default zone from epoch millis, either shifted by one field or set to an
 * hour and minute.
 */
package util

import java.util.Calendar

object CalendarUtil2 {

    fun calendarWithField(timeMillis: Long, field: Int, amount: Int): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = timeMillis
            add(field, amount)
        }

    fun getCalendarAt(timeMillis: Long, hourOfDay: Int, minute: Int): Calendar =
        Calendar.getInstance().apply {
            // Seconds and milliseconds stay as they were in timeMillis.
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
}
