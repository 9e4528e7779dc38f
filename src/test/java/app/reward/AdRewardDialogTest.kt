/*
 * Shows AdRewardDialog in a bare activity and lays out its seven-day list. It then claims, waits
 * until SignInPrefs reports today as signed, lays the list out again, and checks that only the
 * first day's check mark shows.
 */
package app.reward

import ad.dropStrategy
import ad.until
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdRewardDialogTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        dropStrategy() // the slot cache of an earlier class may still wait on a load that stopped
    }

    // The 7-day sign-in dialog: seven days on show; claiming runs the reward ad, signs today in (kept in the prefs)
    // and ticks the first day. (Its count and time keys are hidden strings that decode alike, so the count is read back
    // only by the dialog itself, before the time is written over it.)
    @Test
    fun claimingSignsTodayInAndMarksTheDay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdRewardDialog.newInstance()
        // showNow commits at once, so requireView works on the next line.
        dialog.showNow(activity.supportFragmentManager, "signIn")
        val root = dialog.requireView()
        val days = root.findViewById<RecyclerView>(R.id.recyclerView)
        // No frame lays the list out in the test, so this pass binds the rows before they are
        // read.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        days.layout(0, 0, 1080, 1920)
        assertEquals(7, days.adapter!!.itemCount)
        assertEquals(View.GONE, days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkMark).visibility)

        root.findViewById<View>(R.id.claimButton).performClick()
        // until polls because the claim runs through the reward ad asynchronously.
        until { SignInPrefs.isSignedToday() }

        // Laid out again so the rows rebind with the data after the claim.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        days.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkMark).visibility)
        // One claim ticks one day: the second day stays hidden.
        assertEquals(View.GONE, days.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.checkMark).visibility)
    }
}
