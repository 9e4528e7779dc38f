/*
 * Coordinates ad loading for numbered slots as a process-wide singleton, on top of SlotManager for
 * slot configuration and AdCache for the actual requests. The query methods look up a slot's
 * waterfalls locally and ask the cache about the first entry's price or state. loadAd first asks
 * SlotManager for a bundle. Then, on the main dispatcher, it requests every entry of the slot's
 * price waterfall in parallel, waits for all of them, and hands the highest-priced
 * BaseAdController to the listener or reports failure. Many alias methods forward to loadAd or
 * loadAdWithDefaults, and one optional event listener plus a marketing response are kept as shared
 * mutable state.
 */
package ad.manager

import app.ads2.AdCache
import app.ads2.AdDisplay as AdItem
import app.ads2.AdLoadedListener
import app.ads2.AdSlotInfo
import app.ads2.AdWorkshopRegistry
import app.ads2.BaseAdController
import app.ads3.SlotManager
import app.bridge.AppContextHolder
import app.bridge.adConfig
import ad.platform.PlatformRegistry
import ad.strategy.ActionCodes
import JallaRo.UserManager
import androidx.core.app.proto.GetMarketingRisk
import androidx.lifecycle.LifecycleCoroutineScope
import ads.AdBundle
import ads.AdInfo
import strings.Strings
import app.logging.Logger
import app.ads3.AdLoadCallback
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The private constructor means the only instance is the one the companion creates.
 */
internal class AdSlotManager private constructor() {

    companion object {
        /**
         * Renaming the JVM getter to lazyInstanceOf avoids a platform declaration clash with the
         * explicit getLazyInstance() below; instanceOf does the same for getInstance().
         */
        @get:JvmName("lazyInstanceOf")
        val lazyInstance: AdSlotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdSlotManager()
        }

        @get:JvmName("instanceOf")
        val instance: AdSlotManager get() = lazyInstance

        fun getInstance() = lazyInstance
        fun getLazyInstance() = lazyInstance
        fun getAdSlot() = lazyInstance
        fun get() = lazyInstance
    }

    /**
     * Holds at most one listener, and null means events are dropped; it is only read on the slot
     * 1010 paths of loadAd and loadAdSuspending.
     */
    private var adEventCallback: AdEventListener? = null

    fun getAdEventCallback(): AdEventListener? {
        return adEventCallback
    }

    /**
     * Turns AdCache's callback API into a suspend call: the coroutine stays suspended until the
     * listener passed to refreshAd fires, then returns whatever it delivered, possibly null. The
     * listener must fire exactly once, because a second resume throws IllegalStateException and no
     * call leaves the awaiting loadAd coroutine suspended forever. A null adData still issues a
     * request, with null platformId, adId and model.
     */
    private suspend fun loadAdSuspending(
        slotId: Int,
        adWidth: Int,
        adHeight: Int,
        adData: AdInfo?
    ): AdItem? {
        return suspendCoroutine { continuation ->
            if (slotId == 1010) {
                // Runs once per waterfall entry being requested, so slot 1010 gets one event per
                // entry on top of those emitted in loadAd.
                adEventCallback?.onEvent(Strings.decode("", ""))
            }
            Logger.getLogger(Strings.decode("", "")).i(Strings.decode("", "") + slotId + Strings.decode("", "") + adData)
            AdCache.instance.refreshAd(
                AdSlotInfo(
                    slotId,
                    PlatformRegistry.getPlatform(adData?.platformId),
                    adData?.adId,
                    adData?.model
                ),
                object : AdLoadedListener {
                    override fun onAdLoaded(adFlyweight: AdItem?) {
                        // Only BaseAdController exposes getPrice, so the price is logged just for
                        // that type.
                        if (adFlyweight is BaseAdController) {
                            Logger.getLogger(Strings.decode("", "")).i(Strings.decode("", "") + slotId + Strings.decode("", "") + adData?.model + Strings.decode("", "") + adFlyweight.getPrice())
                        }else{
                            Logger.getLogger(Strings.decode("", "")).i(Strings.decode("", "") + slotId + Strings.decode("", "") + adData?.model)
                        }
                        // 用于 async/await的恢复
                        continuation.resume(adFlyweight)
                    }
                },
                adWidth = adWidth, adHeight = adHeight
            )
        }
    }

    /**
     * 获取特定广告位和尺寸的广告价格
     * @param slotId 广告位ID
     * @param adWidth 期望的广告宽度
     * @param adHeight 期望的广告高度
     */
    fun getAdPriceForSize(slotId: Int, adWidth: Int, adHeight: Int): Int? {
        val adSlot = SlotManager.instance.findSlot(slotId)
        // Concatenates the bidding, price and bottom waterfalls in that order, so first() prefers
        // bidding. Example: bidding absent, price [A, B], bottom [C] gives [A, B, C] and A is
        // queried. Entries are nullable, and a null first entry passes a null adId to the cache.
        val adBiddingList = mutableListOf<AdInfo?>().apply {
            adSlot?.biddingAD?.waterfall?.let(::addAll)
            adSlot?.priceAD?.waterfall?.let(::addAll)
            adSlot?.bottomAD?.waterfall?.let(::addAll)
        }
        // Returns null both for an unknown slot and for a slot whose three waterfalls are all
        // missing or empty.
        if (adBiddingList.isEmpty()) return null
        val adBiddingData = adBiddingList.first()
        return AdCache.instance.getCachedPrice(
            adBiddingData?.adId,
            adWidth,
            adHeight
        )
    }

    /**
     * Passes 0 for width and height, the same defaults loadAd uses.
     */
    fun getAdPrice(slotId: Int): Int? {
        return getAdPriceForSize(slotId, 0, 0)
    }

        /**
     * 检查特定尺寸的广告是否已加载
     * @param slotId 广告位ID
     * @param adWidth 期望的广告宽度
     * @param adHeight 期望的广告高度
     */
    fun hasAdForSize(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        // Uses the same bidding, price, bottom concatenation and first-entry choice as
        // getAdPriceForSize, and returns false when there is no entry.
        val adSlot = SlotManager.instance.findSlot(slotId)
        val adBiddingList = mutableListOf<AdInfo?>().apply {
            adSlot?.biddingAD?.waterfall?.let(::addAll)
            adSlot?.priceAD?.waterfall?.let(::addAll)
            adSlot?.bottomAD?.waterfall?.let(::addAll)
        }
        if (adBiddingList.isEmpty()) return false
        val adBiddingData = adBiddingList.first()
        return AdCache.instance.isLoaded(adBiddingData?.adId, adWidth, adHeight)
    }

    fun hasAd(slotId: Int): Boolean {
        return hasAdForSize(slotId, 0, 0)

    }
    /**
     * 检查特定尺寸的广告是否正在加载
     * @param slotId 广告位ID
     * @param adWidth 期望的广告宽度
     * @param adHeight 期望的广告高度
     */
    fun canShowAdForSize(slotId: Int, adWidth: Int, adHeight: Int): Boolean {
        // Same first-entry lookup as above, but the answer is AdCache.isLoading for that entry,
        // and false when the slot has no entries.
        val adSlot = SlotManager.instance.findSlot(slotId)
        val adBiddingList = mutableListOf<AdInfo?>().apply {
            adSlot?.biddingAD?.waterfall?.let(::addAll)
            adSlot?.priceAD?.waterfall?.let(::addAll)
            adSlot?.bottomAD?.waterfall?.let(::addAll)
        }
        if (adBiddingList.isEmpty()) return false
        val adBiddingData = adBiddingList.first()
        return AdCache.instance.isLoading(adBiddingData?.adId, adWidth, adHeight)
    }

    fun canShowAd(slotId: Int): Boolean {
        return canShowAdForSize(slotId, 0, 0)
    }

    /**
     * Issues one refreshAd per given entry and returns without waiting. Unlike loadAd, the entries
     * come from the caller rather than SlotManager, and no price comparison happens here. An empty
     * list issues no request.
     */
    fun loadAdList(
        slotId: Int,
        adReqKey: Int,
        adDataList: List<AdInfo>,
        parallelAdFlyweightCallback: AdLoadedListener,
        adWidth: Int,
        adHeight: Int,
    ) {
        // A single BatchedAdCallback, built with the entry count, is shared by every request in
        // the loop.
        val batchedCallback = BatchedAdCallback(parallelAdFlyweightCallback, adDataList.size)

        for (adData in adDataList) {
            AdCache.instance.refreshAd(
                AdSlotInfo(
                    slotId,
                    PlatformRegistry.getPlatform(adData.platformId),
                    adData.adId,
                    adData.model
                ),
                batchedCallback,
                adWidth,
                adHeight
            )
        }
    }

    fun loadAdWithDefaults(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0
    ) {
        // Starts a load with no listener in GlobalScope, so the outcome is neither reported nor
        // tied to any lifecycle.
        Logger.getLogger(Strings.decode("", "")).d(Strings.decode("", "") + slotId)
        loadAd(slotId, adWidth, adHeight)
    }

    /**
     * Returns immediately, and all work continues in SlotManager's callback. Both failure and
     * success are delivered inside launch(Dispatchers.Main) on the given scope, so the listener
     * runs on the main thread; if that scope is already cancelled, the listener is never called.
     */
    fun loadAd(
        slotId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        listener: AdLoadListener? = null,
        scope: CoroutineScope = GlobalScope
    ) {
        val adFallOutCallback = listener
        val coroutineScope = scope
        Logger.getLogger(Strings.decode("", "")).d(Strings.decode("", "") + slotId)

        val slotManager = SlotManager.instance
        slotManager.requestSlot(object : AdLoadCallback {
            override fun onAdLoaded(adReq: AdBundle?) {
                // Slot 1010 emits events here, again before launching, again inside the launched
                // coroutine, and once per entry in loadAdSuspending.
                if (slotId == 1010) {
                    adEventCallback?.onEvent(Strings.decode("", ""))
                }
                // The enable flag is checked only after the bundle arrives, so a disabled config
                // still costs one SlotManager request but no AdCache request.
                if (!AppContextHolder.instance.adConfig.isEnabled) {
                    // 广告加载失败
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                } else if (adReq == null) {
                    // 广告加载失败
                    coroutineScope.launch(Dispatchers.Main) {
                        adFallOutCallback?.onAdFailed()
                    }
                } else {
                    // Only the bundle entry whose slotId matches is used, and only its price
                    // waterfall; the bidding and bottom waterfalls that the query methods read are
                    // not loaded here.
                    val adSlot = adReq.adList?.firstOrNull { it?.slotId == slotId }
                    val adDataList = adSlot?.priceAD?.waterfall

                    // Covers a bundle without this slot as well as a slot whose price waterfall is
                    // missing or empty.
                    if (adDataList.isNullOrEmpty()) {
                        Logger.getLogger(Strings.decode("", "")).w("$slotId" + Strings.decode("", ""))
                        // 广告加载失败
                        coroutineScope.launch(Dispatchers.Main) {
                            adFallOutCallback?.onAdFailed()
                        }
                    } else {
                        if (slotId == 1010) {
                            adEventCallback?.onEvent(Strings.decode("", ""))
                        }
                        coroutineScope.launch(Dispatchers.Main) {
                            if (slotId == 1010) {
                                adEventCallback?.onEvent(Strings.decode("", ""))
                            }
                            // 使用async/await处理并行请求
                            val deferredResults = adDataList.map { adData ->
                                async {
                                    // Each async inherits the Main dispatcher and is a child of
                                    // the launched coroutine, so all requests start together and
                                    // cancelling the scope cancels every pending one.
                                    loadAdSuspending(slotId, adWidth, adHeight, adData)
                                }
                            }
                            
                            // 按顺序等待所有请求完成
                            val adFlyweightList = deferredResults.map { it.await() }
                            
                            // 处理结果
                            val baseAdFlyweightList = adFlyweightList.filterIsInstance<BaseAdController>()
                            for (baseAdFlyweight in baseAdFlyweightList) {
                                Logger.getLogger(Strings.decode("", "")).i(Strings.decode("", "") + slotId +
                                    Strings.decode("", "") + baseAdFlyweight.getPrice() +
                                    Strings.decode("", "") + baseAdFlyweight.getPrice())
                            }
                            // The filter above drops null results and any that are not
                            // BaseAdController. Among the rest, the highest getPrice wins, and
                            // because maxByOrNull keeps the first maximum, ties go to the earliest
                            // waterfall entry. Example: prices 30, 50, 50 pick the first 50.
                            val maxBaseAdFlyweight = baseAdFlyweightList.maxByOrNull { it.getPrice() }
                            // Nothing left after filtering, for instance when every entry
                            // delivered null, counts as failure.
                            if (maxBaseAdFlyweight == null) {
                                // 广告加载失败
                                adFallOutCallback?.onAdFailed()
                            } else {
                                Logger.getLogger(Strings.decode("", "")).i(Strings.decode("", "") +
                                    maxBaseAdFlyweight.adInfoRef.platformInfo?.platformId +
                                    Strings.decode("", "") + maxBaseAdFlyweight.getPrice() +
                                    Strings.decode("", "") + maxBaseAdFlyweight.getPrice())
                                // Only the winner is handed to the listener, and the other loaded
                                // controllers are not passed on.
                                adFallOutCallback?.onAdLoaded(maxBaseAdFlyweight)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Each of these names forwards unchanged to loadAd with the same defaults; loadRewardAd and
     * preloadWithCallback differ only in calling the listener parameter callback, which matters to
     * named-argument callers.
     */
    fun requestAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun loadAdInScope(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun loadAdSuspended(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun load(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun showAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun nativeAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun loadAdWithSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun loadBanner(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun loadBannerAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun loadNativeAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, listener, scope)
    fun loadRewardAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, callback, scope)
    fun preloadWithCallback(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, callback: AdLoadListener? = null, scope: CoroutineScope = GlobalScope) = loadAd(slotId, adWidth, adHeight, callback, scope)

    /**
     * Whatever the name, each of these forwards to loadAdWithDefaults and so starts a
     * listener-less load in GlobalScope, logging one debug line.
     */
    fun preload(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun preloadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun preloadAdWithSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun preloadNativeAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun loadAdDefault(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun loadDefaultAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun loadAdWithPlacement(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun refreshAdSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun reportSlotEvent(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun updateSlot(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun updateState(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun unloadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun reportAdLoaded(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun reportEvent(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun logEvent(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun markAdShown(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun recordImpression(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun clearAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
    fun showAdForSize(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)

    /**
     * Replaces any previous listener, since only one is held at a time.
     */
    fun setAdEventCallback(adEventCallback: AdEventListener) {
        this.adEventCallback = adEventCallback
    }

    /**
     * Assigns the argument as given: null removes the listener, and a non-null value replaces it.
     */
    fun clearAdEventCallback(adEventCallback: AdEventListener?) {
        this.adEventCallback = adEventCallback
    }

    /**
     * Delegates entirely to AdWorkshopRegistry; this manager keeps no workshop state of its own.
     */
    fun releaseAdWorkshops() {
        AdWorkshopRegistry.releaseAdWorkshops()
    }

    /**
     * Readable from outside but written only through updMarketingConfig, and null until that is
     * called.
     */
    var marketingConfig: GetMarketingRisk.GetMarketingResp? = null
        private set

    fun updMarketingConfig(resp: GetMarketingRisk.GetMarketingResp?) {
        marketingConfig = resp
    }

    /**
     * Returns whatever UserManager.fetchMarketingRisk returns; this method does not itself write
     * marketingConfig.
     */
    fun refreshMarketingRisk() = UserManager.fetchMarketingRisk()

    /**
     * Loads slot ActionCodes.CODE_1013 with zero sizes in GlobalScope.
     */
    fun showSplash(listener: AdLoadListener?) = loadAd(ActionCodes.CODE_1013, listener = listener)

    /**
     * A LifecycleCoroutineScope is cancelled when its lifecycle is destroyed, so a pending result
     * or failure is then never delivered. Naming the argument scope makes the call resolve to the
     * general overload rather than back into this one.
     */
    fun loadAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0, listener: AdLoadListener? = null, lifecycleScope: LifecycleCoroutineScope) =
        loadAd(slotId, adWidth, adHeight, listener, scope = lifecycleScope)

    /**
     * Failures are swallowed by the empty onAdFailed, so the caller only ever hears about success.
     */
    fun loadAd(slotId: Int, onAdLoaded: (AdItem) -> Unit, scope: CoroutineScope = GlobalScope) =
        loadAd(slotId, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdItem) = onAdLoaded(adFlyweight)
            override fun onAdFailed() {}
        }, scope = scope)

    /**
     * Like the other loadAdWithDefaults aliases, this starts a fresh load with no listener rather
     * than touching AdCache directly.
     */
    fun refreshAd(slotId: Int, adWidth: Int = 0, adHeight: Int = 0) = loadAdWithDefaults(slotId, adWidth, adHeight)
}
