/*
 * Holds a fixed strip of seven day items and a list of decoded day names, each exposed as a state
 * flow. refreshMarks runs on the IO dispatcher, reads used days and the day offset from
 * TrialQuotaManager, marks entries in the shared days list in place, then publishes a fresh copied
 * list to daysState.
 */
package app.calendar2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import strings.StringDecoder

/**
 * ViewModel for the 7-day strip.
 */
class DayStripViewModel(application: Application) : BaseViewModel(application) {
    private val dayNamesLazy = lazy {
        listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Reading dayNames here forces dayNamesLazy during construction, so the lazy is already
     * evaluated before any caller uses the getter.
     */
    private val dayNamesState = MutableStateFlow(dayNames)

    val dayNames: List<String>
        get() = dayNamesLazy.value

    /**
     * Backing list mutated in place by refreshMarks; its items are never handed out directly, only
     * copies through daysState.
     */
    private val days = listOf(
        DayItem(1, StringDecoder.decode("", ""), 0),
        DayItem(2, StringDecoder.decode("", ""), 0),
        DayItem(3, StringDecoder.decode("", ""), 0),
        DayItem(4, StringDecoder.decode("", ""), 0),
        DayItem(5, StringDecoder.decode("", ""), 0),
        DayItem(6, StringDecoder.decode("", ""), 0),
        DayItem(7, StringDecoder.decode("", ""), 0)
    )

    /**
     * Items start with state 0; refreshMarks sets 2 for used days and 1 for the current day, and
     * nothing resets a mark back to 0.
     */
    private val daysState = MutableStateFlow(days.map { it.copy() })

    fun getDayNamesFlow() = dayNamesState

    fun getDaysFlow() = daysState

    fun refreshMarks() {
        viewModelScope.launch(Dispatchers.IO) {
            val used = TrialQuotaManager.parseDaySequence()

            // Mark used days.
            if (used.isNotEmpty()) {
                // Day numbers are 1-based, so day 3 marks days[2]; a number outside 1..7 throws an
                // index exception inside the coroutine.
                used.forEach { day -> days[day - 1].state = 2 }
            }

            // Mark the current day unless it is already used.
            val current = TrialQuotaManager.getDaysSinceStart().plus(1)
            // A day offset of 0 gives current 1 and marks days[0]; if used holds 1, the used mark
            // 2 is kept.
            if (current in 1..7 && current !in used) {
                days[current - 1].state = 1
            }

            // Publishes a newly built list rather than exposing the mutable days list.
            daysState.value = days.map { it.copy() }
        }
    }
}
