package ads.pangle

import ad.express.ExpressFeed
import ad.express.PlatformAdInfo
import ad.platform.PlatformRegistry
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

class PangleNativeAdWrapper(val feedAd: TTFeedAd) : ExpressFeed {
    override val data: Any get() = feedAd
    override val view: View? get() = feedAd.adView
    override val trackInfo = PlatformAdInfo(
        adId = 0,
        adIdentifier = "",
        from = "",
        adName = PlatformRegistry.getPlatform(1001)?.platformId!!,
        adPosition = "",
        startInterval = 0
    )
}
