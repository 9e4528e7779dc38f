/*
 * Provider for the com.baidu.mobads SDK. It initialises the SDK with the cached app id and maps
 * kinds 100, 200 and 400 to the splash, interstitial and reward video adapters. Kinds 300, 500 and
 * 600, the extra ad and the fallback ad each yield an AdErrorDisplay wrapping AppError7002.
 */
package ads.baidu

import android.content.Context
import ads.error.AppError7002
import app.ads2.AdErrorDisplay
import app.ads2.AdProvider
import app.ads2.AdRequestInfo
import app.ads2.AdDisplay as BaseAd
import com.baidu.mobads.sdk.api.BDAdConfig

class BaiduAdProvider : AdProvider() {

    override fun onMainInit(context: Context) {
        // Skips initialisation when no string is cached, whether null or empty.
        if (!getCacheString().isNullOrEmpty()) {
            // The cached string becomes the app id, and build(context).init() starts the SDK with
            // it.
            BDAdConfig.Builder().setAppsid(getCacheString()).build(context).init()
        }
    }

    override fun platformId(): Int {
        // Distinguishes this provider from AdDefaultProvider, which reports 1002.
        return 3
    }

    override fun createAdOf100(adInfo: AdRequestInfo): BaseAd {
        return BaiduSplashAd(adInfo)
    }

    override fun createAdOf200(adInfo: AdRequestInfo): BaseAd {
        return BaiduInterstitialAd(adInfo)
    }

    override fun createAdOf300(adInfo: AdRequestInfo): BaseAd {
        return AdErrorDisplay(AppError7002())
    }

    override fun createAdOf400(adInfo: AdRequestInfo): BaseAd {
        return BaiduRewardVideoAd(adInfo)
    }

    override fun createAdOf500(adInfo: AdRequestInfo): BaseAd {
        return AdErrorDisplay(AppError7002())
    }

    override fun createAdOf600(adInfo: AdRequestInfo): BaseAd {
        return AdErrorDisplay(AppError7002())
    }

    override fun createExtraAd(adInfo: AdRequestInfo): BaseAd {
        return AdErrorDisplay(AppError7002())
    }

    override fun createFallbackAd(adInfo: AdRequestInfo): BaseAd {
        return AdErrorDisplay(AppError7002())
    }
}
