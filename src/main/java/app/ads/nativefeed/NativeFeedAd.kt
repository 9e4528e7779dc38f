/*
 * Requests one native feed ad through the ATNative loader and, once it loads, wraps it with a
 * shared ad view in a NativeAdHolder that is handed to the render callback at the first listed
 * position. Impression and click events from the SDK fill that holder with tracking info before
 * they are forwarded to the feed listener. Load failures are only logged.
 */
package app.ads.nativefeed

import ad.getPlatformKey
import ad.resolveFloorPrice
import ad.express.AdLoader
import ad.express.ExpressFeedListener
import ad.express.ExpressPositionListener
import ad.express.PlatformAdInfo
import ad.platform.PlatformRegistry
import android.view.ViewGroup
import app.bridge.AppContextHolder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import app.logging.Logger
import strings.StringDecoder
import java.util.HashMap

/**
 * Acts both as the loader driven by the caller and as the network listener the SDK calls back, so
 * loadAd must run before any load callback can arrive.
 */
class NativeFeedAd(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: ExpressPositionListener,
    private val onOtherAdEventListener: ExpressFeedListener
) : AdLoader, ATNativeNetworkListener {

    private var nativeAd: NativeAd? = null
    private val placementId = ""
    /**
     * Built on first use, which is the first loadAd call, and registers this object as the network
     * listener.
     */
    private val nativeLoader: ATNative by lazy {
        ATNative(AppContextHolder.context, placementId, this).apply {
            // The width leaves 28 dp of margin; for example, with a 1080 px screen and dpToPx(28f)
            // returning 84, the width is 996.
            val feedWidth = AppContextHolder.screenWidth - AppContextHolder.dpToPx(28f)
            val extras = HashMap<String, Any>()
            extras[StringDecoder.decode("", "")] = feedWidth
            extras[StringDecoder.decode("", "")] = 0
            extras[StringDecoder.decode("", "")] = ViewGroup.LayoutParams.WRAP_CONTENT
            setLocalExtra(extras)
        }
    }

    /**
     * One view is created lazily and reused, so every loaded ad renders into the same container.
     */
    private val adView: ATNativeAdView by lazy { ATNativeAdView(AppContextHolder.context) }

    override fun loadAd() {
        nativeLoader.makeAdRequest()
    }

    /**
     * Only the most recently loaded ad is destroyed, because each load overwrites nativeAd.
     */
    override fun destroy() {
        nativeAd?.destory()
    }

    /**
     * The SDK holds the loaded ad, and it is read here just after the load succeeds.
     */
    override fun onNativeAdLoaded() {
        nativeAd = nativeLoader.nativeAd
        val expressFeed = NativeAdHolder(nativeAd, adView)

        // The event and dislike listeners are attached before rendering so that no impression or
        // click from the prepared view is missed.
        nativeAd?.setNativeEventListener(NativeEventListener(expressFeed))
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            // Closing from the dislike button triggers nothing here.
            override fun onAdCloseButtonClick(view: ATNativeAdView?, anythinkAdInfo: ATAdInfo?) {}
        })

        nativeAd?.renderAdContainer(adView, null)
        nativeAd?.prepare(adView, null)

        // Throws IndexOutOfBoundsException if adPositionList is empty, and any further positions
        // are ignored.
        onOtherAdRenderCallback.onFeedAtPosition(adPositionList[0], expressFeed)
    }

    override fun onNativeAdLoadFail(adError: AdError) {
        Logger.log(StringDecoder.decode("", "") + adError.toString())
    }

    /**
     * Inner, so it can call the outer resolveNetworkId, and it keeps the holder that each event
     * updates.
     */
    inner class NativeEventListener(val expressFeed: NativeAdHolder) : ATNativeEventListener {

        override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo) {
            Logger.log(StringDecoder.decode("", ""))
            Logger.log(StringDecoder.decode("", "") + adInfo.ecpm)

            // For network firm 46 the platform is read from the ext info map
            val platformPrice = if (adInfo.networkFirmId == 46) {
                resolveNetworkId(adInfo.getExtInfoMap()[StringDecoder.decode("", "")].toString())
            } else {
                adInfo.resolveFloorPrice()
            }
            // The same firm-46 check picks the ad id from the ext info map; other firms use the
            // network placement id.
            val platformAdId = if (adInfo.networkFirmId == 46) {
                adInfo.getExtInfoMap()[StringDecoder.decode("", "")].toString()
            } else {
                adInfo.networkPlacementId
            }
            val platformAdInfo = adInfo.getPlatformKey()
            val scenario = ""
            // The !! throws NullPointerException if the registry has no platform for 1002.
            expressFeed.setTrackInfo(PlatformAdInfo(platformPrice, platformAdInfo, platformAdId, PlatformRegistry.getPlatform(1002)?.platformId!!, scenario, 0))
            onOtherAdEventListener.onFeedShown(expressFeed)
        }

        override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo) {
            Logger.log(StringDecoder.decode("", ""))

            // Repeats the impression logic so that a click carries its own freshly built track
            // info, even without a prior impression.
            val platformPrice = if (adInfo.networkFirmId == 46) {
                resolveNetworkId(adInfo.getExtInfoMap()[StringDecoder.decode("", "")].toString())
            } else {
                adInfo.resolveFloorPrice()
            }
            val platformAdId = if (adInfo.networkFirmId == 46) {
                adInfo.getExtInfoMap()[StringDecoder.decode("", "")].toString()
            } else {
                adInfo.networkPlacementId
            }
            val platformAdInfo = adInfo.getPlatformKey()
            val scenario = ""
            expressFeed.setTrackInfo(PlatformAdInfo(platformPrice, platformAdInfo, platformAdId, PlatformRegistry.getPlatform(1002)?.platformId!!, scenario, 0))
            onOtherAdEventListener.onFeedClicked(expressFeed)
        }

        override fun onAdVideoStart(view: ATNativeAdView?) {
            Logger.log(StringDecoder.decode("", ""))
        }

        override fun onAdVideoEnd(view: ATNativeAdView?) {
            Logger.log(StringDecoder.decode("", ""))
        }

        /**
         * Progress updates are ignored.
         */
        override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}
    }

    // Maps a network name to its platform id, 0 if unknown
    fun resolveNetworkId(networkName: String): Int {
        val platformId = when (networkName) {
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(1)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(7)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(5)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(2)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(3)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }
        // A recognised name whose platform is not in the registry also yields 0.
        return platformId?.platformId ?: 0
    }
}
