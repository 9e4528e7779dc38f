/*
 * Maps each ad kind to an adapter on this platform. Kind 100 gets SplashAdapter, 200
 * TopOnInterstitialAd, 400 RewardVideoAdapter and 500 AnythinkNativeAd. Kinds 300 and 600, the
 * extra ad and the fallback ad each get an AdErrorDisplay wrapping AppError7002.
 */
package ad

import android.content.Context
import ads.error.AppError7002
import app.ads2.AdErrorDisplay
import app.ads2.AdProvider
import app.ads2.AdRequestInfo
import app.ads2.AdDisplay as BaseAd
import com.anythink.core.api.ATSDK

class AdDefaultProvider : AdProvider() {

    override fun onMainInit(context: Context) {
        // Initialises the SDK only when a cached string exists; null or empty skips initialisation
        // entirely.
        if (!getCacheString().isNullOrEmpty()) {
            ATSDK.init(context, getCacheString(), "")
        }
    }

    override fun platformId(): Int {
        // The id that identifies this provider; BaiduAdProvider reports 3.
        return 1002
    }

    override fun createAdOf100(adInfo: AdRequestInfo): BaseAd {
        return SplashAdapter(adInfo)
    }

    override fun createAdOf200(adInfo: AdRequestInfo): BaseAd {
        return TopOnInterstitialAd(adInfo)
    }

    override fun createAdOf300(adInfo: AdRequestInfo): BaseAd {
        return AdErrorDisplay(AppError7002())
    }

    override fun createAdOf400(adInfo: AdRequestInfo): BaseAd {
        return RewardVideoAdapter(adInfo)
    }

    override fun createAdOf500(adInfo: AdRequestInfo): BaseAd {
        return AnythinkNativeAd(adInfo)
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
