/*
 * Runs AdInterstitialActivity against a single strategy. Slot 1023 is served by provider id 3, the
 * registered BaiduAdProvider, with one ad unit, "1023-baidu". StandIn.fill or noFill is called
 * before the page starts, so its first load sees the chosen outcome. tearDown drops the strategy
 * again so later classes start without it.
 */
package app.options

import ad.dropStrategy
import ad.until
import ad.useStrategy
import ads.AdBundle
import ads.AdInfo
import ads.AdSlot2
import ads.ParallelConfig
import ads.baidu.BaiduAdProvider
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ads2.AdWorkshopRegistry
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class AdInterstitialActivityTest {

    @After
    fun tearDown() = dropStrategy()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("interstitial", Context.MODE_PRIVATE)))
        // Id 3 must match the 3 used in the bundle's map, its list and the AdInfo below.
        AdWorkshopRegistry.registerAdWorkshop(3, BaiduAdProvider())
        useStrategy(AdBundle(
            mutableMapOf(3 to "baidu-app"),
            mutableListOf(3),
            mutableListOf(AdSlot2(1023, "", 1, 0, null, ParallelConfig(1, 5000, mutableListOf(AdInfo(3, "1023-baidu", "200", 0, 1))), null))
        ))
        // Clears what earlier tests set for the unit before each test sets its own.
        StandIn.reset()
    }

    // The full-screen page shows slot 1023's interstitial, ignores back, and closes when the ad is done.
    @Test
    fun showsTheInterstitialIgnoresBackAndClosesWhenTheAdIsDone() {
        StandIn.fill("1023-baidu", 80.0)
        val page = Robolectric.buildActivity(AdInterstitialActivity::class.java).setup().get()
        // The ad loads asynchronously; the tagged view appears only once it shows.
        until { page.findViewById<View>(android.R.id.content).findViewWithTag<View>(StandIn.TAG) != null }
        val label = page.findViewById<View>(android.R.id.content).findViewWithTag<TextView>(StandIn.TAG)

        // Back is pressed while the ad is up and must leave the page open.
        page.onBackPressed()
        assertFalse(page.isFinishing)

        ((label.parent as ViewGroup).getChildAt(1) as Button).performClick()
        until { page.isFinishing }
    }

    @Test
    fun withoutAnAdThePageClosesAtOnce() {
        StandIn.noFill("1023-baidu")
        val page = Robolectric.buildActivity(AdInterstitialActivity::class.java).setup().get()
        // With no ad, the page finishes by itself without any click.
        until { page.isFinishing }
        assertTrue(page.isFinishing)
    }
}
