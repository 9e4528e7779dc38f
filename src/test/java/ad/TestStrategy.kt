package ad

import ads.AdBundle
import app.ads3.SlotManager
import app.bridge.ClusterManager

/** Serves [bundle] as the ad strategy: the slot cache (which lives for hours, across test classes) is dropped first. */
fun useStrategy(bundle: AdBundle?) {
    SlotManager::class.java.getDeclaredField("cacheState").apply { isAccessible = true }.set(SlotManager.instance, null)
    ClusterManager.instance.platformConfig = bundle
}

/** Leaves no strategy behind for the test classes that run next. */
fun dropStrategy() = useStrategy(null)
