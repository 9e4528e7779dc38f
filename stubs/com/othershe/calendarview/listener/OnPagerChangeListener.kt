// Stand-in for com.othershe.calendarview.listener.OnPagerChangeListener (othershe CalendarView library).
package com.othershe.calendarview.listener

fun interface OnPagerChangeListener {
    /** [year, month (1-12), day] of the month now shown. */
    fun onPagerChanged(date: IntArray)
}
