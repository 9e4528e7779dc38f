// Stand-in for com.othershe.calendarview.utils.CalendarUtil (othershe CalendarView library, served by no registry).
package com.othershe.calendarview.utils

import java.util.Calendar

object CalendarUtil {
    /** Today as [year, month (1-12), day]. */
    @JvmStatic
    fun getCurrentDate(): IntArray {
        val c = Calendar.getInstance()
        return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }
}
