/*
 * Robolectric tests of the coin, ad-loading and reward-ad dialogs under a strategy with one slot,
 * 2000, whose only ad is "2000-baidu" from workshop 3. Each test opens a dialog on a plain
 * FragmentActivity, idles the looper, then expects the run to end in a NullPointerException from a
 * named method, matched through the stack trace. tearDown drops the strategy again.
 */
package ad.dialog

import ads.AdBundle
import ads.AdInfo
import ads.AdSlot2
import ads.ParallelConfig
import ads.baidu.BaiduAdProvider
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads2.AdWorkshopRegistry
import app.bridge.AppContextHolder
import ad.dropStrategy
import ad.useStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardDialogTest {

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
        AdWorkshopRegistry.registerAdWorkshop(3, BaiduAdProvider())
        useStrategy(AdBundle(
            mutableMapOf(3 to "baidu-app"),
            mutableListOf(3),
            mutableListOf(AdSlot2(2000, "", 1, 0, null, ParallelConfig(1, 5000, mutableListOf(AdInfo(3, "2000-baidu", "400", 0, 1))), null))
        ))
        StandIn.reset()
    }

    @After
    fun tearDown() = dropStrategy()

    /**
     * Advances the main looper's clock by whole seconds; idle(0) only runs what is already due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    // The coin dialog shows its amount; "claim" opens the loading dialog chosen by channel, whose view is
    // inflated through a hidden system-service name (null): the claim stops there, in the code's own path.
    @Test
    fun rewardDialogShowsTheCoinsAndClaimStopsAtTheLoadingDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardDialog()
        dialog.show(activity.supportFragmentManager, "reward")
        idle(1)
        // bind() is how this dialog exposes its views; the overlay shows once the dialog is up.
        assertEquals(View.VISIBLE, dialog.bind().overlayView.visibility)

        dialog.bind().claimButton.performClick()
        val stop = assertThrows(NullPointerException::class.java) { idle(1) }
        assertTrue(stop.stackTrace.any { it.className == "app.dialog.PlainProgressDialog" && it.methodName == "inflateBinding" })
        // The click itself makes the claim button unclickable, and it stays so after the
        // exception.
        assertEquals(false, dialog.bind().claimButton.isClickable)
    }

    // The ad-loading dialog reaches the same loading dialog and stops there too.
    @Test
    fun adLoadingDialogStopsAtTheLoadingDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdLoadingDialogFragment().show(activity.supportFragmentManager, "loading")
        idle(1)
        // Ten seconds give the loading dialog time to reach PlainProgressDialog before the check.
        val stop = assertThrows(NullPointerException::class.java) { idle(10) }
        assertTrue(stop.stackTrace.any { it.className == "app.dialog.PlainProgressDialog" && it.methodName == "inflateBinding" })
    }

    // "Watch" loads the stand-in's reward ad and plays it; at its impression the dialog's close callback (the engine's
    // timing) measures the screen through a hidden window-service name (null): the job stops there, in the code's own path.
    @Test
    fun rewardAdDialogPlaysTheRewardAdAndStopsAtTheScreenWidth() {
        // A fill for "2000-baidu" lets the watch button load and play a reward ad.
        StandIn.fill("2000-baidu", 50.0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = app.dialog2.RewardAdDialog()
        dialog.show(activity.supportFragmentManager, "ad")
        idle(1)

        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val stops = mutableListOf<Throwable>()
        // The exception comes from a job, not from idle, so it reaches the thread's
        // uncaught-exception handler; the test swaps in one that collects it, and the finally
        // block restores the previous handler for later tests.
        thread.setUncaughtExceptionHandler { _, e -> stops += e }
        try {
            dialog.binding.watchAdButton.performClick()
            // Polls up to 50 rounds of about 20 ms until an exception has been collected.
            repeat(50) { if (stops.isEmpty()) { idle(0); Thread.sleep(20) } }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // single() requires exactly one collected exception.
        val stop = stops.single()
        assertTrue(stop is NullPointerException)
        assertTrue(stop.stackTrace.any { it.methodName == "getScreenWidth" })
        // Both frames must be present, placing the screen-width read inside the dialog's
        // onAdClosed.
        assertTrue(stop.stackTrace.any { it.className == "app.dialog2.RewardAdDialog" && it.methodName == "onAdClosed" })
    }
}
