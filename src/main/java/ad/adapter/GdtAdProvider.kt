/*
 * Sets up the qq.e SDK and maps each ad type to its adapter. The SDK is started only when the
 * cached string is non-empty, because that string serves as the init key, and personalized ads are
 * switched on at the same time. Each createAdOf method returns a new adapter for its type code.
 * Extra requests reuse the banner adapter, and the fallback is the unified native adapter.
 */
package ad.adapter

import android.content.Context
import app.ads2.AdProvider
import app.ads2.AdRequestInfo
import app.ads2.AdDisplay as BaseAd
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

class GdtAdProvider : AdProvider() {

    override fun onMainInit(context: Context) {
        // With no cached value the SDK is never initialized, so later ad loads run without an
        // initialized SDK.
        if (!getCacheString().isNullOrEmpty()) {
            GDTAdSdk.init(context, getCacheString()!!)
            GlobalSetting.setPersonalizedState(1)
        }
    }

    override fun platformId(): Int {
        return 2
    }

    override fun createAdOf100(adInfo: AdRequestInfo): BaseAd {
        return SplashAdAdapter(adInfo)
    }

    override fun createAdOf200(adInfo: AdRequestInfo): BaseAd {
        return InterstitialAdAdapter(adInfo)
    }

    override fun createAdOf300(adInfo: AdRequestInfo): BaseAd {
        return BannerAdAdapter(adInfo)
    }

    override fun createAdOf400(adInfo: AdRequestInfo): BaseAd {
        return RewardVideoAdAdapter(adInfo)
    }

    override fun createAdOf500(adInfo: AdRequestInfo): BaseAd {
        return ExpressAdAdapter(adInfo)
    }

    override fun createAdOf600(adInfo: AdRequestInfo): BaseAd {
        return DrawAdAdapter(adInfo)
    }

    /**
     * Extra requests get the same banner adapter as type 300.
     */
    override fun createExtraAd(adInfo: AdRequestInfo): BaseAd {
        return BannerAdAdapter(adInfo)
    }

    /**
     * Requests that match no specific type fall back to self-rendered native data.
     */
    override fun createFallbackAd(adInfo: AdRequestInfo): BaseAd {
        return UnifiedAdAdapter(adInfo)
    }
}
