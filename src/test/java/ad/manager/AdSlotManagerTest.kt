/*
 * Drives AdSlotManager under Robolectric against three registered ad providers and a strategy of
 * seven slots, each holding a waterfall of AdInfo entries. setUp registers providers for platform
 * ids 3, 1002 and 5, installs the AdBundle with useStrategy and resets StandIn. StandIn's fill and
 * noFill calls decide, per placement id, whether a platform returns an ad and at what price. Each
 * test loads a slot through AdSlotManager.instance and waits with until for its Result to hear a
 * load or a failure. It then shows the ad on a Robolectric activity and checks the callbacks
 * heard, the views made, or which instance is served.
 */
package ad.manager

import ad.AdDefaultProvider
import ad.dropStrategy
import ad.until
import ad.useStrategy
import ads.AdBundle
import ads.AdInfo
import ads.AdSlot2
import ads.ParallelConfig
import ads.baidu.BaiduAdProvider
import ads.kuaishou.KsAdFactory
import ads.error.AppError
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.ads2.AdDisplay
import app.ads2.AdEventListener
import app.ads2.AdWorkshopRegistry
import app.ads2.BaseAdController
import app.ads2.OnRewardVerifyCallback
import app.ads2.RewardVerifiable
import app.bridge.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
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
class AdSlotManagerTest {

    /**
     * Holds the outcome of one loadAd. Tests poll its two fields with until, so setting either one
     * ends the wait.
     */
    private class Result : AdLoadListener {
        var ad: AdDisplay? = null
        var failed = false
        override fun onAdLoaded(adFlyweight: AdDisplay) { ad = adFlyweight }
        override fun onAdFailed() { failed = true }
    }

    /**
     * Dropping the strategy after each test leaves setUp to install it afresh for the next one.
     */
    @After
    fun tearDown() = dropStrategy()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
        // These ids match the keys of the bundle's first map and the platform of each AdInfo
        // below. Only slot 2004 uses id 5.
        AdWorkshopRegistry.registerAdWorkshop(3, BaiduAdProvider())
        AdWorkshopRegistry.registerAdWorkshop(1002, AdDefaultProvider())
        AdWorkshopRegistry.registerAdWorkshop(5, KsAdFactory())
        // Slots 2000 and 2001 carry two entries, Baidu and TopOn, so that choosing by price and
        // falling back can be tested. Every other slot has one entry.
        useStrategy(AdBundle(
            mutableMapOf(3 to "baidu-app", 1002 to "topon-app", 5 to "ks-app"),
            mutableListOf(3, 1002, 5),
            mutableListOf(
                slot(2000, AdInfo(3, "2000-baidu", "400", 0, 1), AdInfo(1002, "2000-topon", "400", 0, 1)),
                slot(2001, AdInfo(3, "2001-baidu", "400", 0, 1), AdInfo(1002, "2001-topon", "400", 0, 1)),
                slot(2002, AdInfo(3, "2002-baidu", "400", 0, 1)),
                slot(2003, AdInfo(3, "2003-baidu", "400", 0, 1)),
                slot(1040, AdInfo(1002, "1040-topon", "500", 0, 1)),
                slot(2004, AdInfo(5, "2004", "100", 0, 1)),
                slot(2006, AdInfo(3, "2006-baidu", "400", 0, 1))
            )
        ))
        // Resetting after the strategy is installed clears any fill or noFill left by a previous
        // test.
        StandIn.reset()
    }

    /**
     * ParallelConfig receives the waterfall's size next to its entries, so a two-entry slot passes
     * 2.
     */
    private fun slot(id: Int, vararg waterfall: AdInfo) =
        AdSlot2(id, "", 1, 0, null, ParallelConfig(waterfall.size, 5000, waterfall.toMutableList()), null)

    @Test
    fun rewardSlotShowsTheHigherPricedAdAndHearsShowRewardClose() {
        // Baidu fills at 300.0 and TopOn at 2.0, so Baidu must win. Its getPrice of 30000 is the
        // fill price times 100.
        StandIn.fill("2000-baidu", 300.0)
        StandIn.fill("2000-topon", 2.0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }

        val result = Result()
        AdSlotManager.instance.loadAd(2000, listener = result)
        until { result.ad != null || result.failed }

        val ad = result.ad as BaseAdController
        assertEquals(30000, ad.getPrice())
        val heard = mutableListOf<String>()
        (ad as RewardVerifiable).setOnRewardVerifyCallback(object : OnRewardVerifyCallback {
            override fun onRewardVerified() { heard += "onRewardVerified" }
        })
        ad.show12(activity, container, object : AdEventListener {
            override fun onAdFailed(adError: AppError) { heard += "onAdFailed" }
            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                heard += "onAdResult $slotId $adId $price"
            }
            override fun onAdClicked() { heard += "onAdClicked" }
            override fun onAdClosed() { heard += "onAdClosed" }
        })
        until { "onRewardVerified" in heard }

        // StandIn tags its label with TAG. The label's parent is the ad screen, and that screen's
        // second child is the button that ends the ad.
        val label = activity.findViewById<View>(android.R.id.content).findViewWithTag<TextView>(StandIn.TAG)
        assertEquals("Baidu reward video 2000-baidu", label.text)
        val screen = label.parent as ViewGroup
        (screen.getChildAt(1) as Button).performClick()
        // Idling the main looper runs the callbacks posted by the click before the order of heard
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // onAdClosed is what the engine calls at the impression, onAdResult (with the price) when the ad is done
        assertEquals(listOf("onAdClosed", "onRewardVerified", "onAdResult 2000 2000-baidu 30000"), heard)
    }

    @Test
    fun aPlatformWithNoFillFallsBackToTheOther() {
        // Baidu has no fill for 2001, so the load must end on TopOn's entry.
        StandIn.noFill("2001-baidu")
        StandIn.fill("2001-topon", 2.0)
        val result = Result()
        AdSlotManager.instance.loadAd(2001, listener = result)
        until { result.ad != null || result.failed }
        // platformAdId tells which waterfall entry filled the ad.
        assertEquals("2001-topon", (result.ad as BaseAdController).adInfoRef.platformAdId)
    }

    @Test
    fun noFillAnywhereOrNoSuchSlotFails() {
        // An empty waterfall result and an unknown slot id 9999 must both reach onAdFailed. The
        // two loads run at once and are awaited together.
        StandIn.noFill("2002-baidu")
        val noFill = Result()
        AdSlotManager.instance.loadAd(2002, listener = noFill)
        val noSlot = Result()
        AdSlotManager.instance.loadAd(9999, listener = noSlot)
        until { noFill.failed && noSlot.failed }
        assertEquals(null, noFill.ad)
    }

    // A page that opens the next one and is destroyed after it has started leaves the next one as the ad's current page.
    @Test
    fun theAdsTrackerKeepsTheNewPageWhenTheOldOneIsDestroyedLater() {
        StandIn.fill("2006-baidu", 100.0)
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val result = Result()
        AdSlotManager.instance.loadAd(2006, listener = result)
        until { result.ad != null }
        val ad = result.ad as BaseAdController
        ad.show12(page, FrameLayout(page), null)

        // The leaving page is set up before the next one, then destroyed after the next has
        // started. The tracker must not fall back to a destroyed page or clear its current page.
        val leaving = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val next = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        leaving.pause().stop().destroy()
        assertSame(next, ad.getLifecycleHandler().currentActivity)
    }

    @Test
    fun aPreloadedAdIsServedFromTheCacheUntilItHasBeenShown() {
        StandIn.fill("2003-baidu", 100.0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val first = Result()
        AdSlotManager.instance.loadAd(2003, listener = first)
        until { first.ad != null }
        // A second load before any show must return the very same preloaded instance.
        val again = Result()
        AdSlotManager.instance.loadAd(2003, listener = again)
        until { again.ad != null }
        assertEquals(first.ad, again.ad)

        var result = false
        first.ad!!.show12(activity, FrameLayout(activity), object : AdEventListener {
            override fun onAdFailed(adError: AppError) {}
            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) { result = true }
            override fun onAdClicked() {}
            override fun onAdClosed() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val label = activity.findViewById<View>(android.R.id.content).findViewWithTag<TextView>(StandIn.TAG)
        ((label.parent as ViewGroup).getChildAt(1) as Button).performClick()
        until { result }

        // Once shown, the cached ad is spent, so this load must produce a different instance.
        val afterShow = Result()
        AdSlotManager.instance.loadAd(2003, listener = afterShow)
        until { afterShow.ad != null }
        assertNotSame(first.ad, afterShow.ad)
    }

    // A banner slot's native ad renders into the container that the page gives it.
    @Test
    fun aBannerSlotRendersItsNativeAdIntoThePagesContainer() {
        StandIn.fill("1040-topon", 5.0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val result = Result()
        // Passes 600 and 0 positionally ahead of the listener, unlike the other loads, which name
        // only the listener.
        AdSlotManager.instance.loadAd(1040, 600, 0, result)
        until { result.ad != null || result.failed }

        result.ad!!.show12(activity, container, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Finding StandIn's label inside container shows the native ad was rendered into the
        // page's own view.
        assertEquals("TopOn native 1040-topon", container.findViewWithTag<TextView>(StandIn.TAG).text)
    }

    // Kuaishou's model-100 slot is its reward video: it verifies the reward, and a tap on it is a click.
    @Test
    fun aKuaishouRewardSlotVerifiesTheRewardAndHearsAClick() {
        StandIn.fill("2004", 50.0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val result = Result()
        AdSlotManager.instance.loadAd(2004, listener = result)
        until { result.ad != null || result.failed }

        val heard = mutableListOf<String>()
        (result.ad as RewardVerifiable).setOnRewardVerifyCallback(object : OnRewardVerifyCallback {
            override fun onRewardVerified() { heard += "onRewardVerified" }
        })
        result.ad!!.show12(activity, FrameLayout(activity), object : AdEventListener {
            override fun onAdFailed(adError: AppError) {}
            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
            override fun onAdClicked() { heard += "onAdClicked" }
            override fun onAdClosed() {}
        })
        until { "onRewardVerified" in heard }
        // The tap comes only after verification, so onAdClicked must follow onRewardVerified.
        activity.findViewById<View>(android.R.id.content).findViewWithTag<TextView>(StandIn.TAG).performClick()
        assertEquals(listOf("onRewardVerified", "onAdClicked"), heard)
    }
}
