package ads.fullscreen

import app.ads2.AdDisplay as AdItem
import app.ads2.AdProvider
import app.ads2.AdRequestInfo
import android.content.Context
import app.bridge.AppContextHolder
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import app.logging.Logger
import strings.StringDecoder

class AdSdkAdapter : AdProvider() {

    override fun onReset() {
        if (!mainInitialized) {
            return
        }
        val segment = MediationConfigUserInfoForSegment()
        segment.customInfos = hashMapOf(
            StringDecoder.decode("", "") to AppContextHolder.instance.config.deviceSettings.userId().toString()
        )
        Logger.showDebugLogger.tag(StringDecoder.decode("", "")).log(
            StringDecoder.decode("", "") + segment.gender +
                StringDecoder.decode("", "") + segment.channel +
                StringDecoder.decode("", "") + segment.userId +
                StringDecoder.decode("", "") + segment.age +
                StringDecoder.decode("", "") + segment.subChannel +
                StringDecoder.decode("", "") + segment.userValueGroup +
                StringDecoder.decode("", "") + segment.customInfos + "}"
        )
        TTAdSdk.getMediationManager().setUserInfoForSegment(segment)
    }

    override fun createAdOf600(adInfo: AdRequestInfo): AdItem {
        return TtNativeExpressAd(adInfo)
    }

    override fun createAdOf500(adInfo: AdRequestInfo): AdItem {
        return NativeFeedAd(adInfo)
    }

    override fun createFallbackAd(adInfo: AdRequestInfo): AdItem {
        return NativeFeedAd(adInfo)
    }

    override fun createAdOf300(adInfo: AdRequestInfo): AdItem {
        return TtFullScreenVideoAdapter(adInfo)
    }

    override fun createExtraAd(adInfo: AdRequestInfo): AdItem {
        return TtFullScreenVideoAdapter(adInfo)
    }

    override fun createAdOf200(adInfo: AdRequestInfo): AdItem {
        return TtFullScreenVideoAdapter(adInfo)
    }

    override fun createAdOf400(adInfo: AdRequestInfo): AdItem {
        return BannerAdLoader(adInfo)
    }

    override fun createAdOf100(adInfo: AdRequestInfo): AdItem {
        return FeedAdLoader(adInfo)
    }

    override fun getAdnCode(): Int = 1001

    override fun onMainInit(context: Context) {
        if (appId.isNullOrEmpty()) {
            return
        }
        TTAdSdk.init(context, buildConfig())
        Logger.showDebugLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        TTAdSdk.start(InitCallback())
    }

    fun buildConfig(): TTAdConfig {
        val mediationConfig = MediationConfig.Builder()
            .setPublisherDid(AppContextHolder.instance.config.deviceSettings.publisherDid())
            .setOpenAdnTest(AppContextHolder.instance.config.debug)

        val localConfig = AppContextHolder.instance.config.customLocalConfig
        if (localConfig != null) {
            Logger.showDebugLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            mediationConfig.setCustomLocalConfig(localConfig)
        }

        return TTAdConfig.Builder()
            .appId(appId)
            .appName(AppContextHolder.instance.config.appName)
            .debug(AppContextHolder.instance.config.debug)
            // network types on which direct downloads are allowed
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(AdCustomController())
            .useMediation(true)
            .setMediationConfig(mediationConfig.build())
            .themeStatus(0)
            .build()
    }

    class InitCallback : TTAdSdk.Callback {
        override fun fail(code: Int, message: String?) {
            Logger.showDebugLogger.tag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + message)
            initSuccess = false
        }

        override fun success() {
            Logger.showDebugLogger.tag(StringDecoder.decode("", ""))
                .log(StringDecoder.decode("", "") + TTAdSdk.isSdkReady())
            initSuccess = true
        }
    }

    inner class AdCustomController : TTCustomController() {
        override fun getMacAddress(): String =
            AppContextHolder.instance.config.deviceSettings.macAddress()

        override fun alist(): Boolean =
            AppContextHolder.instance.config.deviceSettings.isPrivacyAllowed()

        override fun getDevImei(): String =
            AppContextHolder.instance.config.deviceSettings.devImei()

        override fun getDevOaid(): String =
            AppContextHolder.instance.config.deviceSettings.devOaid()

        override fun getAndroidId(): String =
            AppContextHolder.instance.config.deviceSettings.androidId()

        override fun isCanUseWriteExternal(): Boolean =
            AppContextHolder.instance.config.deviceSettings.isPrivacyAllowed()

        override fun isCanUseLocation(): Boolean =
            AppContextHolder.instance.config.deviceSettings.isPrivacyAllowed()

        override fun isCanUsePhoneState(): Boolean =
            AppContextHolder.instance.config.deviceSettings.isPrivacyAllowed()

        override fun isCanUseWifiState(): Boolean =
            AppContextHolder.instance.config.deviceSettings.isPrivacyAllowed()
    }

    companion object {
        var initSuccess: Boolean? = null
    }
}
