/*
 * Shared helpers for the ad tests: set or clear the ad strategy, and wait on the main looper for a
 * condition.
 */
package ad

import ads.AdBundle
import android.os.Looper
import app.ads3.SlotManager
import app.bridge.ClusterManager
import org.robolectric.Shadows.shadowOf

/** Serves [bundle] as the ad strategy: the slot cache (which lives for hours, across test classes) is dropped first. */
fun useStrategy(bundle: AdBundle?) {
    // Clears the private cacheState by reflection, so the next request reads the new
    // platformConfig.
    SlotManager::class.java.getDeclaredField("cacheState").apply { isAccessible = true }.set(SlotManager.instance, null)
    ClusterManager.instance.platformConfig = bundle
}

/** Leaves no strategy behind for the test classes that run next. */
fun dropStrategy() = useStrategy(null)

/** Runs the main looper until [done], letting the strategy load on its background thread meanwhile. */
fun until(done: () -> Boolean) {
    // Up to 500 rounds of about 10 ms, roughly 5 s, before the test fails with a timeout.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
