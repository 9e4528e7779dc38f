/*
 * Adapts a Pangle feed ad to the ExpressFeed interface and exposes the ad itself and its view.
 * Tracking info carries only the platform id looked up under 1001, and the other fields are zero
 * or empty.
 */
package ads.pangle

import ad.express.ExpressFeed
import ad.express.PlatformAdInfo
import ad.platform.PlatformRegistry
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

class PangleNativeAdWrapper(val feedAd: TTFeedAd) : ExpressFeed<Any> {
    override fun getData(): Any = feedAd
    override fun getView(): View? = feedAd.adView
    override fun getTrackInfo() = PlatformAdInfo(
        waterFallId = 0,
        platformAppId = "",
        waterFallAdId = "",
        platformId = PlatformRegistry.getPlatform(1001)?.platformId!!,
        platformAdId = "",
        ecpm = 0
    )
}
