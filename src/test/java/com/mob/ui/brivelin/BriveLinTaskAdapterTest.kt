/*
 * Binds two tasks of the same day into BriveLinTaskAdapter inside a measured RecyclerView and
 * checks how each row shows its state. The finished, unclaimed task shows full progress and a
 * visible action button, and a click on that button reaches the TaskListener with that task. The
 * claimed task hides its button and shows the done icon instead. The listener records every click,
 * so the test can also check how many clicks arrived.
 */
package com.mob.ui.brivelin

import VelbeRa.TaskListener
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivelin.BriveLinDayTask
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BriveLinTaskAdapterTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    // The novice page's tasks of day 2: a finished task not yet claimed offers its reward; a claimed one shows done.
    @Test
    fun aFinishedTaskShowsItsProgressAndOffersItsRewardOnce() {
        val clicked = mutableListOf<BriveLinDayTask>()
        val listener = object : TaskListener {
            override fun onTaskClicked(task: BriveLinDayTask) { clicked += task }
            override fun onOverdueChanged(task: BriveLinDayTask, overdue: Boolean) = Unit
        }
        // Both tasks carry the day value 2 that the adapter is also given. The first is the row
        // expected to offer its reward, and the second is the row expected to show as done.
        val open = BriveLinDayTask(1, 2, 7, false, 2, "Watch ads", 3, 3, false, 50)
        val claimed = BriveLinDayTask(2, 2, 7, false, 1, "Log in", 1, 1, true, 20)
        val adapter = BriveLinTaskAdapter(context, 2, listener)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.setItems(listOf(open, claimed), true)
        // Measuring and laying out at 1080x1920 makes the RecyclerView create and bind its view
        // holders. Without it, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("3/3", first.findViewById<TextView>(R.id.progressText).text.toString())
        // The bar reads 100 for a 3/3 task, so progress is set on a 0-100 scale rather than as the
        // raw count.
        assertEquals(100, first.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.actionButton).visibility)
        first.findViewById<View>(R.id.actionButton).performClick()
        // single() also fails if the click reached the listener more than once, and that gives the
        // "once" in the test name.
        assertSame(open, clicked.single())

        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, second.findViewById<View>(R.id.actionButton).visibility)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.doneIcon).visibility)
        // The claimed row's button is disabled as well as gone.
        assertTrue(!second.findViewById<View>(R.id.actionButton).isEnabled)
    }
}
