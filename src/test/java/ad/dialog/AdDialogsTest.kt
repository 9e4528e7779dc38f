/*
 * Robolectric tests of the warm-start splash activity and of three home-page dialogs. setUp
 * registers BaiduAdProvider as workshop 3 and serves a strategy with a single slot, 1012, whose
 * one ad is "1012-baidu"; StandIn decides in each test whether that ad fills. The dialog tests
 * watch the EventBus for Placeholder events, which each dialog posts once when it closes. tearDown
 * drops the strategy so no later test class sees it.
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
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads2.AdWorkshopRegistry
import app.bridge.AppContextHolder
import ad.dropStrategy
import ad.until
import ad.useStrategy
import com.baidu.mobads.sdk.api.SplashAd
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdDialogsTest {

    @After
    fun tearDown() = dropStrategy()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
        // The strategy's provider id 3 must match this registration for the slot's ad to load.
        AdWorkshopRegistry.registerAdWorkshop(3, BaiduAdProvider())
        useStrategy(AdBundle(
            mutableMapOf(3 to "baidu-app"),
            mutableListOf(3),
            mutableListOf(AdSlot2(1012, "", 1, 0, null, ParallelConfig(1, 5000, mutableListOf(AdInfo(3, "1012-baidu", "100", 0, 1))), null))
        ))
        // Clears fills left by an earlier test, so each test sets its own.
        StandIn.reset()
    }

    @Test
    fun warmStartSplashShowsItsAdAndReturnsWhenTheAdIsDone() {
        // Gives "1012-baidu" a fill, so the splash shows an ad.
        StandIn.fill("1012-baidu", 50.0)
        val activity = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        // The ad arrives asynchronously; until drains the looper until the view tagged StandIn.TAG
        // appears.
        until { activity.binding.adContainer.findViewWithTag<View>(StandIn.TAG) != null }
        val label = activity.binding.adContainer.findViewWithTag<TextView>(StandIn.TAG)
        assertEquals("Baidu splash 1012-baidu", label.text)

        assertTrue(!activity.isFinishing)

        // Running the clock for the splash's show time ends the ad; the activity then finishes
        // with the slot id 1012 as its result code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS))
        assertTrue(activity.isFinishing)
        assertEquals(1012, shadowOf(activity).resultCode)
    }

    @Test
    fun warmStartSplashWithoutAnAdReturnsAtOnce() {
        // Without a fill the activity finishes without showing an ad, with the same result code.
        StandIn.noFill("1012-baidu")
        val activity = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        until { activity.isFinishing }
        assertEquals(1012, shadowOf(activity).resultCode)
    }

    @Test
    fun countdownDialogClosesItselfAfterFourSecondsAndTellsTheHomePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val closed = mutableListOf<Placeholder>()
        // Collects Placeholder events on the immediate main dispatcher while the activity is at
        // least STARTED.
        EventBus.observeEvent(activity, Placeholder::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { it: Placeholder -> closed.add(it) }
        val dialog = AdCountdownDialog()
        dialog.show(activity.supportFragmentManager, "countdown")
        // After 1 s the countdown is still visible and the dialog still attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, dialog.binding.countdownText.visibility)
        assertTrue(dialog.isAdded)

        // Five more seconds, 6 in all, pass the 4-second countdown, so the dialog has dismissed
        // itself and posted one event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(!dialog.isAdded)
        assertEquals(1, closed.size)
    }

    @Test
    fun rewardDialogAfterTheRewardOffersOnlyCloseAndClosingTellsTheHomePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val closed = mutableListOf<Placeholder>()
        EventBus.observeEvent(activity, Placeholder::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { it: Placeholder -> closed.add(it) }
        // true selects the after-reward state: the watch button is INVISIBLE, keeping its space,
        // and only close is offered.
        val dialog = WalletDialogBinding.newInstance(true)
        dialog.show(activity.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)
        assertEquals(View.INVISIBLE, dialog.binding.watchButton.visibility)

        dialog.binding.closeButton.performClick()
        // Idling lets the dismissal and the event posting run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isAdded)
        assertEquals(1, closed.size)
    }

    @Test
    fun prizeDialogShowsTheRewardInCashAndClosingTellsTheHomePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val closed = mutableListOf<Placeholder>()
        EventBus.observeEvent(activity, Placeholder::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { it: Placeholder -> closed.add(it) }
        val dialog = FadeInDialogFragment()
        dialog.show(activity.supportFragmentManager, "prize")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The reward is shown as the cash text 6.66.
        assertEquals("6.66", dialog.binding.label.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.layer.visibility)

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isAdded)
        assertEquals(1, closed.size)
    }
}
