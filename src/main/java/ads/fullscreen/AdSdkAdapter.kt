/*
 * Plugs the TTAdSdk mediation SDK into the AdProvider framework. onMainInit initializes and starts
 * the SDK with a config built from AppContextHolder's shared config, and InitCallback later
 * records the result in the companion initSuccess flag. The createAd methods send each request to
 * one of three ad wrapper classes. onReset pushes a user segment to the mediation manager, but
 * only after mainInitialized is set, and AdCustomController answers the SDK's device and
 * permission queries from privacyConfig.
 */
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
        // The segment gets a single custom entry whose value is the deviceId as a string. Gender,
        // channel and the other fields are only read for the debug log below and are never
        // assigned here.
        val segment = MediationConfigUserInfoForSegment()
        segment.customInfos = hashMapOf(
            StringDecoder.decode("", "") to AppContextHolder.instance.config.privacyConfig.deviceId.toString()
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

    /**
     * Each factory returns a new wrapper. Types 100 and 500 and the fallback map to NativeFeedAd,
     * types 200 and 300 and the extra slot map to TtFullScreenVideoAdapter, and types 400 and 600
     * map to TtNativeExpressAd.
     */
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
        return TtNativeExpressAd(adInfo)
    }

    override fun createAdOf100(adInfo: AdRequestInfo): AdItem {
        return NativeFeedAd(adInfo)
    }

    override fun platformId(): Int = 1001

    override fun onMainInit(context: Context) {
        // A null or empty cached string ends setup before TTAdSdk.init, because buildConfig uses
        // that same string as the app id; in that case initSuccess stays null.
        if (getCacheString().isNullOrEmpty()) {
            return
        }
        TTAdSdk.init(context, buildConfig())
        Logger.showDebugLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // start comes after init so it runs on the config just built. Its outcome arrives
        // asynchronously through InitCallback.
        TTAdSdk.start(InitCallback())
    }

    fun buildConfig(): TTAdConfig {
        // The publisher did comes from privacyConfig, and the test-network flag follows isDebug.
        val mediationConfig = MediationConfig.Builder()
            .setPublisherDid(AppContextHolder.instance.config.privacyConfig.deviceId)
            .setOpenAdnTest(AppContextHolder.instance.config.isDebug)

        val localConfig = AppContextHolder.instance.config.gromoreCustomLocalConfig
        // A custom local config is attached only when the app supplies one; otherwise the builder
        // keeps its own default.
        if (localConfig != null) {
            Logger.showDebugLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            mediationConfig.setCustomLocalConfig(localConfig)
        }

        return TTAdConfig.Builder()
            .appId(getCacheString())
            .appName(AppContextHolder.instance.config.appName)
            .debug(AppContextHolder.instance.config.isDebug)
            // network types on which direct downloads are allowed
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(AdCustomController())
            .useMediation(true)
            .setMediationConfig(mediationConfig.build())
            .themeStatus(0)
            .build()
    }

    /**
     * Records the start outcome by writing the shared companion flag. The success log also reads
     * isSdkReady at that moment.
     */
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

    /**
     * Reads privacyConfig each time the SDK asks rather than copying values when the config is
     * built.
     */
    inner class AdCustomController : TTCustomController() {
        override fun getMacAddress(): String =
            AppContextHolder.instance.config.privacyConfig.macAddress

        /**
         * alist and the four isCanUse checks all answer from the single isLocationAllowed flag, so
         * that one setting grants or denies all five together.
         */
        override fun alist(): Boolean =
            AppContextHolder.instance.config.privacyConfig.isLocationAllowed

        override fun getDevImei(): String =
            AppContextHolder.instance.config.privacyConfig.imei

        override fun getDevOaid(): String =
            AppContextHolder.instance.config.privacyConfig.oaid

        override fun getAndroidId(): String =
            AppContextHolder.instance.config.privacyConfig.androidId

        override fun isCanUseWriteExternal(): Boolean =
            AppContextHolder.instance.config.privacyConfig.isLocationAllowed

        override fun isCanUseLocation(): Boolean =
            AppContextHolder.instance.config.privacyConfig.isLocationAllowed

        override fun isCanUsePhoneState(): Boolean =
            AppContextHolder.instance.config.privacyConfig.isLocationAllowed

        override fun isCanUseWifiState(): Boolean =
            AppContextHolder.instance.config.privacyConfig.isLocationAllowed
    }

    companion object {
        /**
         * Null means no start result yet, or that init was skipped. True and false mirror
         * InitCallback, and because the flag lives in the companion, every adapter instance shares
         * it.
         */
        var initSuccess: Boolean? = null
    }
}
