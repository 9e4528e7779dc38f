package app.wallet

import ad.until
import ad.useStrategy
import ads.AdBundle
import ads.AdInfo
import ads.AdSlot2
import ads.ParallelConfig
import ads.baidu.BaiduAdProvider
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads2.AdWorkshopRegistry
import app.bridge.AppContextHolder
import app.bridge.ClusterManager
import app.context.DebugSwitch
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardDialogsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        AdWorkshopRegistry.registerAdWorkshop(3, BaiduAdProvider())
        useStrategy(AdBundle(
            mutableMapOf(3 to "baidu-app"),
            mutableListOf(3),
            mutableListOf(AdSlot2(2000, "", 1, 0, null, ParallelConfig(1, 5000, mutableListOf(AdInfo(3, "2000-baidu", "400", 0, 1))), null))
        ))
        StandIn.reset()
        // read at the app's first screen, before any counter is stored under the same (hidden) key
        DebugSwitch.isEnabled()
    }

    // the slot cache and the stand-in fills outlive the test class: leave the strategy as it was found
    @After
    fun tearDown() {
        StandIn.reset()
        useStrategy(AdBundle(mutableMapOf(), mutableListOf(), mutableListOf()))
        ClusterManager.instance.platformConfig = null
    }

    // The coin popup as MainActivity starts it: its extras and title format are hidden strings, so its title has no
    // space to size and the screen stops there, in the code's own path.
    @Test
    fun coinPopupStopsAtItsHiddenTitle() {
        RewardDialogActivity.start(context, true, 5000, "task")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RewardDialogActivity::class.java.name, intent.component!!.className)

        val failure = assertThrows(IndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(RewardDialogActivity::class.java, intent).setup()
        }
        assertTrue(failure.message!!.contains("setSpan"))
        assertTrue(failure.stackTrace.any { it.className == RewardDialogActivity::class.java.name && it.methodName == "updateUi" })
    }

    // The "watch ads to unlock" dialog of the default channel: its confirm plays the reward video; when the video ends
    // the reward is counted under the task counter's key, which is hidden, as is the dialog's hourly sync time that it
    // stored there first, so the count stops there, in the code's own path, and the balance stays.
    @Test
    fun unlockDialogPlaysTheRewardVideoAndItsRewardStopsAtTheHiddenCounterKey() {
        StandIn.fill("2000-baidu", 300.0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val before = WalletManager.rateFlow.value
        val dialog = AdWaitDialogFragment()
        dialog.show(activity.supportFragmentManager, "wait")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/5", dialog.binding.totalText.text.toString())

        dialog.binding.confirmButton.performClick()
        val content = activity.findViewById<View>(android.R.id.content)
        until { content.findViewWithTag<TextView>(StandIn.TAG) != null }
        val label = content.findViewWithTag<TextView>(StandIn.TAG)
        assertEquals("Baidu reward video 2000-baidu", label.text)

        val stop = assertThrows(ClassCastException::class.java) { ((label.parent as ViewGroup).getChildAt(1) as Button).performClick() }
        assertTrue(stop.stackTrace.any { it.className == "app.reward2.TaskRewardHandler" && it.methodName == "reportTask" })
        assertEquals(before, WalletManager.rateFlow.value)
    }

    // A dialog told before it shows not to close on a touch outside keeps to it once it shows.
    @Test
    fun aDialogToldBeforeItShowsStaysOpenOnATouchOutside() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdWaitDialogFragment().apply { isCanceledOnTouch = false }
        dialog.show(activity.supportFragmentManager, "wait")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -1f, -1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded && dialog.requireDialog().isShowing)
    }

    // The back-press prompt of the wallet screen: its confirm plays the reward video; watched to its end, the next
    // reset is set to tomorrow and the promo dialog opens in its place.
    @Test
    fun promptDialogPlaysTheVideoThenOpensThePromo() {
        StandIn.fill("2000-baidu", 300.0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdPromptDialog()
        dialog.show(activity.supportFragmentManager, "prompt")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.confirmButton.performClick()
        val content = activity.findViewById<View>(android.R.id.content)
        until { content.findViewWithTag<TextView>(StandIn.TAG) != null }
        val label = content.findViewWithTag<TextView>(StandIn.TAG)
        ((label.parent as ViewGroup).getChildAt(1) as Button).performClick()
        until { activity.supportFragmentManager.fragments.any { it is AnimatedDialogFragment } }

        assertTrue(app.reward.task.TaskManager.getZeroTime() > app.net.TimeUtil.currentTime())
    }
}
