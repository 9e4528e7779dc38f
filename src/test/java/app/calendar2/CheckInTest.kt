/*
 * Exercises the check-in page's parts under Robolectric. These are DayAdapter inside a
 * RecyclerView, DayStripViewModel's days flow, and TrialQuotaManager's day sequence, daily quota,
 * date check and reward schedule. setUp points AppContextHolder at the application and gives Prefs
 * a store over the prefs SharedPreferences, which the quota test reads back directly.
 */
package app.calendar2

import ad.until
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The day strip's open day, clicked as CheckInActivity handles it once the ad is watched: stored, then shown as used.
    @Test
    fun checkingInADayMarksItAndKeepsIt() {
        val adapter = DayAdapter(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // The states are 2, 1 and 0. The click handler keeps only state 1, so only the second item
        // can be taken.
        adapter.setItems(listOf(DayItem(1, "1", 2), DayItem(2, "2", 1), DayItem(3, "3", 0)), true)
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        var clicked: DayItem? = null
        adapter.onDayClick = { item -> if (item.state == 1) clicked = item }

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.dayLabel).performClick()
        // The test appends the day and then marks it, the same order the activity uses once the ad
        // is watched.
        TrialQuotaManager.appendDaySequence(clicked!!.index)
        adapter.markDayLoading(clicked!!)
        // A second layout rebinds the row so that its new alpha can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // markDayLoading moves the item from state 1 to 2 and dims its dayView to 0.5.
        assertEquals(2, clicked!!.state)
        assertEquals(0.5f, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.dayView).alpha)
        assertEquals(listOf(2), TrialQuotaManager.parseDaySequence())
        TrialQuotaManager.appendDaySequence(5)
        assertEquals(listOf(2, 5), TrialQuotaManager.parseDaySequence())
    }

    // The page's collector hears the marks that a refresh sets: today is open, the other days not yet.
    @Test
    fun refreshingTheMarksHandsTheNewDayStatesToThePage() {
        val model = DayStripViewModel(RuntimeEnvironment.getApplication())
        val heard = CopyOnWriteArrayList<List<Int>>()
        // Dispatchers.Unconfined runs the collector at once. Two entries in heard mean the flow's
        // current days plus the refreshed ones.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { model.getDaysFlow().collect { days -> heard += days.map { it.state } } }
        model.refreshMarks()
        until { heard.size == 2 }
        collector.cancel()
        // The strip has seven days, and only the first is open.
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), heard.last())
    }

    @Test
    fun theDailyQuotaIsNineAndStopsAtZero() {
        assertTrue(TrialQuotaManager.hasStoredDailyQuota())
        // Ten uses against a quota of nine must end at 0, not -1. The default of 9 in getInt is
        // only read when nothing is stored.
        repeat(10) { TrialQuotaManager.consumeDailyCount() }
        assertEquals(0, Prefs.getStore().getInt(TrialQuotaManager.KEY_DAILY_COUNT, 9))
        assertFalse(TrialQuotaManager.hasStoredDailyQuota())
    }

    @Test
    fun aStoredDateBeforeTodayMeansANewDay() {
        val now = System.currentTimeMillis()
        // A time one full day back falls before today, while the current time does not.
        assertTrue(TrialQuotaManager.isBeforeToday(now - TrialQuotaManager.MILLIS_PER_DAY))
        assertFalse(TrialQuotaManager.isBeforeToday(now))
    }

    @Test
    fun theScheduleStartsHighAndPaysEachLaterDayAShareOfWhatIsLeft() {
        // Day 0 pays 7990. Day 1 pays a fifth of the 1910 that remains up to 9900, which is 382.
        assertEquals(7990, TrialQuotaManager.getScheduleValue(0))
        assertEquals((9900 - 7990) / 5, TrialQuotaManager.getScheduleValue(1))
        val schedule = TrialQuotaManager.getSchedule()
        // Days 0 to 10 together must stay within SCHEDULE_TOTAL, and no day may pay less than 1.
        assertTrue((0..10).sumOf { schedule.getValue(it) } <= TrialQuotaManager.SCHEDULE_TOTAL)
        assertTrue(schedule.values.all { it >= 1 })
    }
}
