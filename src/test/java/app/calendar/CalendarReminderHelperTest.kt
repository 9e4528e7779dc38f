/*
 * Registers DeviceCalendar under the CalendarContract authority, calls CalendarReminderHelper
 * against it, and checks which content URIs it inserts into, in call order.
 */
package app.calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import strings.StringDecoder

@RunWith(RobolectricTestRunner::class)
class CalendarReminderHelperTest {

    /** The device's calendar: one calendar, and the rows written into it. */
    class DeviceCalendar : ContentProvider() {
        /**
         * Every URI passed to insert, in call order; the tests compare their paths.
         */
        val inserted = mutableListOf<Uri>()
        override fun onCreate() = true
        /**
         * Answers every query with a one-column cursor. Only a query on the calendars table gets a
         * row, holding 1, so a calendar lookup finds exactly one calendar.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(StringDecoder.decode("", "")))
            if (uri.path == CalendarContract.Calendars.CONTENT_URI.path) cursor.addRow(arrayOf(1))
            return cursor
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted.add(uri)
            // Appends the running count as the id, so the first insert returns id 1 and the second
            // returns id 2.
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    // scheduleReminders' titles are hidden strings (empty here), so it writes through addCalendarEvent only with real texts.
    @Test
    fun writesAnEventWithItsReminderIntoTheCalendar() {
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        // The start time is one day ahead of now, 86 400 000 ms.
        val start = System.currentTimeMillis() + 86_400_000L

        CalendarReminderHelper.addCalendarEvent(RuntimeEnvironment.getApplication(), "Check in", "Check in today", start, 0L, "Home")

        // The event row must come first and the reminder row second.
        assertEquals(listOf(CalendarContract.Events.CONTENT_URI.path, CalendarContract.Reminders.CONTENT_URI.path), calendar.inserted.map { it.path })
    }

    @Test
    fun writesNothingForAnEmptyTitle() {
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)

        // The true flag is passed, and still nothing may be inserted.
        CalendarReminderHelper.scheduleReminders(RuntimeEnvironment.getApplication(), true)

        assertEquals(emptyList<Uri>(), calendar.inserted)
    }
}
