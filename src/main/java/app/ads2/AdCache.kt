/*
 * Keeps one shared cache of ad objects keyed by platform ad id, width and height, so repeated
 * requests for the same slot size reuse one object. fetchAd fills a key through getOrLoadAd, which
 * asks the platform's workshop for an ad or stores an error ad, then attaches a listener and
 * starts loading. refreshAd checks an existing entry's state number and reuses, waits on, loads or
 * replaces it. A coroutine started by the constructor sweeps the whole map with pruneIfInvalid,
 * the same check refreshAd runs on its own key first.
 */
package app.ads2

import ads.error.AppError
import ads.error.AppError7001
import ads.error.AppError7002
import ads.error.AppError7003
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.AdErrorDisplay as ErrorAd
import android.os.SystemClock
import app.bridge.AppContextHolder
import app.bridge.buildLogMessage
import app.logging.Logger
import strings.StringDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdCache private constructor() {

    /**
     * Keys look like "abc_320_50"; a null platform ad id becomes "null" through the string
     * template. Every method rebuilds the key the same way, so changing the format in one place
     * breaks lookups from the others.
     */
    private val ads = ConcurrentHashMap<String, AdFlyweight?>()

    init {
        val mutex = Mutex()

        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch {
            // Launched in GlobalScope on the IO dispatcher, and its loop never exits, so the sweep
            // is tied to no lifecycle and runs as long as the process.
            withContext(Dispatchers.IO) {
                mutex.withLock {
                    delay(CLEANUP_INTERVAL_MS)

                    while (true) {
                        // A ConcurrentHashMap iterator is weakly consistent, so writes from
                        // fetchAd or refreshAd during a sweep don't throw, and iterator.remove
                        // deletes from the live map.
                        val iterator = ads.entries.iterator()
                        while (iterator.hasNext()) {
                            val cacheEntry = iterator.next()
                            val ad = cacheEntry.value

                            val canPrune = pruneIfInvalid(ad)

                            if (canPrune) {
                                iterator.remove()
                            }
                        }

                        delay(CLEANUP_INTERVAL_MS)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: AdCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdCache()
        }

        /**
         * 1000 * 60 * 50 = 3 000 000 ms, or 50 minutes, computed in Int and widened to Long.
         */
        const val CACHE_TTL_MS: Long = (1000 * 60 * 50).toLong()

        const val CLEANUP_INTERVAL_MS: Long = (1000 * 30).toLong()
    }

    // Returns true when the cached entry should be dropped; expired ads and ads in state 5 are destroyed.
    private fun pruneIfInvalid(ad: AdFlyweight?): Boolean {
        // Starts true, so a null entry, which fails both age checks, is always pruned.
        var canPrune = true
        // True only while the ad is younger than CACHE_TTL_MS, measured from getLoadTime against
        // elapsedRealtime.
        val adTooOld = ad != null && SystemClock.elapsedRealtime() - ad.getLoadTime() < CACHE_TTL_MS

        if (adTooOld) {
            // A controller loaded 10 minutes ago in state 2 is kept. The same controller in state
            // 4 is pruned but not destroyed.
            if (ad !is BaseAdController || !intArrayOf(3, 4, 5, 6).contains(ad.getAdType())) {
                canPrune = false
            }
        }

        // An ad loaded 60 minutes ago gives 3 600 000 ≥ 3 000 000, so it is destroyed here and
        // pruned.
        val adExpired = ad != null && SystemClock.elapsedRealtime() - ad.getLoadTime() >= CACHE_TTL_MS
        val adDishonored = ad is BaseAdController && ad.getAdType() == 5

        // Both conditions leave canPrune true, so a destroyed ad is always removed from the map as
        // well.
        if (adExpired || adDishonored) {
            val logger = Logger.forTag(StringDecoder.decode("", ""))
            logger.info(
                StringDecoder.decode("", "") + ad +
                        StringDecoder.decode("", "") + ad?.getAdType()
            )
            ad?.destroy()
        }

        return canPrune
    }

    /**
     * Creates an entry only on a miss. An existing entry, error ads included, is returned
     * untouched, so a failed lookup stays cached until it is pruned or replaced.
     */
    private fun getOrLoadAd(
        adInfo: AdRequestInfo
    ): AdFlyweight? {

        val key = "${adInfo.platformAdId}_${adInfo.adWidth}_${adInfo.adHeight}"

        if (!ads.containsKey(key)) {
            val workshopRegistry = AdWorkshopRegistry
            val platformInfo = adInfo.platformInfo
            val platformId = platformInfo?.platformId
            val workshop = workshopRegistry.getAdWorkshop(platformId)

            // A platform id with no registered workshop caches an ErrorAd carrying AppError7001
            // instead of leaving the key empty.
            if (workshop == null) {
                val logger = Logger.forTag(StringDecoder.decode("", ""))
                logger.warn(
                    StringDecoder.decode("", "") +
                            adInfo.platformInfo?.platformId
                )
                ads[key] = ErrorAd(AppError7001())
            } else {
                // Initialises the workshop with the application context when mainInitialized is
                // false, before asking it for an ad.
                if (!workshop.mainInitialized || !workshop.mainInitialized) {
                    workshop.loadAd(AppContextHolder.instance.context)
                }

                val logger = Logger.forTag(StringDecoder.decode("", ""))
                logger.debug(
                    StringDecoder.decode("", "") +
                            (workshop as Any)::class.simpleName
                )
                // ask the workshop for an ad flyweight for this request

                val flyweight = workshop.selectAd(adInfo)
                // A workshop with no ad for this request yields a cached ErrorAd carrying
                // AppError7002.
                if (flyweight == null) {
                    val logger = Logger.forTag(StringDecoder.decode("", ""))
                    logger.warn(
                        StringDecoder.decode("", "") +
                                adInfo.modelId
                    )
                    ads[key] = ErrorAd(AppError7002())
                } else {
                    ads[key] = flyweight

                    val logger = Logger.forTag(StringDecoder.decode("", ""))
                    logger.debug(
                        StringDecoder.decode("", "") +
                                (flyweight as Any)::class.simpleName +
                                StringDecoder.decode("", "") + adInfo
                    )
                }
            }
        }

        return ads[key]
    }

    /**
     * Returns null for a missing key or for any entry that is not a BaseAdController, such as an
     * error ad.
     */
    fun getCachedPrice(platformAdId: String?, adWidth: Int, adHeight: Int): Int? {
        val key = "${platformAdId}_${adWidth}_${adHeight}"
        val ad = ads[key]

        var price: Int? = null

        if (ad is BaseAdController) {
            price = ad.getPrice()
        }

        return price
    }

    fun isLoaded(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val ad = ads["${platformAdId}_${adWidth}_${adHeight}"]
        // State 2 counts as loaded and state 1 as loading, the same numbers refreshAd dispatches
        // on.
        return ad != null && ad.getAdType() == 2
    }

    fun isLoading(platformAdId: String?, adWidth: Int, adHeight: Int): Boolean {
        val ad = ads["${platformAdId}_${adWidth}_${adHeight}"]
        return ad != null && ad.getAdType() == 1
    }

    fun fetchAd(
        adTrackData: AdSlotInfo,
        flyweightCallback: AdLoadedListener?,
        adWidth: Int, adHeight: Int
    ): AdFlyweight? {
        val adRequestInfo = AdRequestInfo(
            adTrackData.slotId, adTrackData.platformInfo, adTrackData.platformAdId,
            adTrackData.modelId?.toInt(), "", adWidth, adHeight
        )

        // A cached controller returned here gets another listener, and load() is called on it
        // again.
        val ad = getOrLoadAd(adRequestInfo)

        // A non-null callback is answered with an AppError7003 error ad when nothing came back,
        // through the listener for a controller, or at once for any other entry.
        if (ad == null) {
            flyweightCallback?.onAdLoaded(ErrorAd(AppError7003()))
        } else if (ad is BaseAdController) {
            ad.addLoadCallback(object : AdRequestListener {
                override fun onAdError(error: AppError) {
                    flyweightCallback?.onAdLoaded(ErrorAd(error))
                }

                override fun onAdReady() {
                    flyweightCallback?.onAdLoaded(ad)
                }
            })

            ad.load()
        } else {
            flyweightCallback?.onAdLoaded(ad)
        }

        ads[adTrackData.platformAdId + "_" + adWidth + "_" + adHeight] = ad

        return ad
    }

    fun refreshAd(
        adTrackData: AdSlotInfo,
        adFlyweightCallback: AdLoadedListener,
        adWidth: Int, adHeight: Int
    ) {
        val key = "${adTrackData.platformAdId}_${adWidth}_${adHeight}"

        // Runs the sweep check on this key first. An expired entry, or a controller in states 3 to
        // 6, is removed before lookup and is destroyed if it expired or is in state 5.
        if (pruneIfInvalid(ads[key])) ads.remove(key)

        val ad = ads[key]

        if (ad == null) {
            val logger = Logger.forTag(StringDecoder.decode("", ""))
            logger.debug(buildLogMessage("", "", StringBuilder(), key))

            fetchAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
        } else {
            if (ad is BaseAdController) {
                val logger = Logger.forTag(StringDecoder.decode("", ""))
                logger.debug(
                    StringDecoder.decode("", "") +
                            key +
                            StringDecoder.decode("", "") + ad.getAdType()
                )

                // State 0 attaches a listener and starts loading. State 1 only attaches a listener
                // to the load already running. State 2 answers at once.
                when (ad.getAdType()) {
                    0 -> {
                        ad.addLoadCallback(object : AdRequestListener {
                            override fun onAdError(error: AppError) {
                                adFlyweightCallback.onAdLoaded(ErrorAd(error))
                            }

                            override fun onAdReady() {
                                adFlyweightCallback.onAdLoaded(ad)
                            }
                        })

                        ad.load()
                    }

                    1 -> {
                        ad.addLoadCallback(object : AdRequestListener {
                            override fun onAdError(error: AppError) {
                                adFlyweightCallback.onAdLoaded(ErrorAd(error))
                            }

                            override fun onAdReady() {
                                adFlyweightCallback.onAdLoaded(ad)
                            }
                        })
                    }

                    2 -> {
                        adFlyweightCallback.onAdLoaded(ad)
                    }

                    // States 3 through 6 drop the old entry without destroying it, and fetchAd
                    // builds and stores a new one under the same key.
                    3,
                    4 -> {
                        ads.remove(key)
                        fetchAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
                    }

                    5,
                    6 -> {
                        ads.remove(key)
                        fetchAd(adTrackData, adFlyweightCallback, adWidth, adHeight)
                    }
                }
            } else {
                val logger = Logger.forTag(StringDecoder.decode("", ""))
                logger.warn(
                    StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + ad
                )

                // Non-controller entries such as error ads are handed back as they are, so the
                // caller gets the cached error rather than a new attempt.
                adFlyweightCallback.onAdLoaded(ad)
            }
        }
    }
}
