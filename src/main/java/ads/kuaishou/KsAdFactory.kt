/*
 * Registers the Kuaishou platform under id 5, maps each requested ad type to a wrapper class, and
 * starts the SDK at main init. Feed wrappers serve the 600, 500 and fallback slots, and
 * full-screen video serves 300 and extra. Banner, splash and reward serve 200, 400 and 100.
 */
package ads.kuaishou

import android.content.Context
import app.ads2.AdProvider
import app.ads2.AdRequestInfo
import app.ads2.AdDisplay as AdWrapper
import app.bridge.AppContextHolder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdFactory : AdProvider() {
    override fun platformId(): Int = 5
    override fun createAdOf600(adInfo: AdRequestInfo): AdWrapper = KsFeedAdWrapper(adInfo)
    override fun createAdOf500(adInfo: AdRequestInfo): AdWrapper = KsFeedAdWrapper(adInfo)
    override fun createFallbackAd(adInfo: AdRequestInfo): AdWrapper = KsFeedAdWrapper(adInfo)
    override fun createAdOf300(adInfo: AdRequestInfo): AdWrapper = KsFullScreenVideoAdWrapper(adInfo)
    override fun createExtraAd(adInfo: AdRequestInfo): AdWrapper = KsFullScreenVideoAdWrapper(adInfo)
    override fun createAdOf200(adInfo: AdRequestInfo): AdWrapper = KsBannerAdWrapper(adInfo)
    override fun createAdOf400(adInfo: AdRequestInfo): AdWrapper = KsSplashAdWrapper(adInfo)
    override fun createAdOf100(adInfo: AdRequestInfo): AdWrapper = KsRewardAdWrapper(adInfo)

    override fun onMainInit(context: Context) {
        // The SDK is initialized only when a cached app id exists, and its debug flag follows the
        // app's config.
        if (!getCacheString().isNullOrEmpty()) {
            KsAdSDK.init(
                context,
                SdkConfig.Builder()
                    .appId(getCacheString())
                    .debug(AppContextHolder.getInstance().config.isDebug)
                    .build()
            )
        }
    }
}
