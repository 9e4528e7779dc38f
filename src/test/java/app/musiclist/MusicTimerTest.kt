/*
 * Binds one MusicItem into MusicAdapter inside a RecyclerView laid out by hand, then clicks its
 * row. It checks that the click asked for TimerActivity, builds that activity from the recorded
 * intent, and reads its title and time texts.
 */
package app.musiclist

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AppContextHolder
import com.mob.ui.musictimer.TimerActivity
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicTimerTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    // A track picked in the music list opens the timer page with that track. Its fields travel as JSON under hidden
    // names that decode alike, so the page shows the last field written (the level) as title and time.
    @Test
    fun pickingATrackOpensItsTimer() {
        AppContextHolder.setAppContext(context)
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val adapter = MusicAdapter(host)
        // The list is never attached to a window, so the measure and layout calls below are what
        // create and bind its row.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // The first field is the title shown in the row; the last, "2", is what the timer page
        // later shows.
        adapter.setItems(listOf(MusicItem("Rain", "03:20", "", "", "", "2")), true)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // findViewHolderForAdapterPosition returns null until a layout has bound the row, and the
        // !! would then throw.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Rain", row.findViewById<TextView>(R.id.title).text.toString())

        row.performClick()
        val intent = shadowOf(host).nextStartedActivity
        // Only the target class is checked here; the track's data is checked on the built page.
        assertEquals(TimerActivity::class.java.name, intent.component!!.className)

        val timer = Robolectric.buildActivity(TimerActivity::class.java, intent).setup().get()
        assertEquals("2", timer.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("2", timer.findViewById<TextView>(R.id.time).text.toString())
    }
}
