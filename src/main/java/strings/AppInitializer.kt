/*
 * Runs this app's startup in two stages, and only in the main process; other processes skip both.
 * `init` turns off log printing and stores the application context. `start` then reads that
 * context when it decrypts the local ad config, so it depends on `init` running first. `start`
 * sets up the channel, MMKV storage, lifecycle hooks, the ad session, the ad gathering SDK with
 * its providers, and crash reporting, in that order. `StartupCallback` finishes the work once
 * `AdSdk` reports completion, and it publishes that through `initFlow`.
 */
package strings

import ad.AdDefaultProvider
import ad.adapter.GdtAdProvider
import ads.baidu.BaiduAdProvider
import ads.fullscreen.AdSdkAdapter
import ads.kuaishou.KsAdFactory
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.session.AdSdk
import app.session.CompleteListener
import app.session.SessionConfig
import ad.manager.AdSlotManager
import app.animation.AnimationBuilder
import app.animation.AnimationBuilderResult
import com.mobile.assetsfog.decode.AssetDecryptor
import app.bridge.ClusterSdk
import app.bridge.GatherConfig
import app.channel.ChannelManager
import app.config.ActivityTracker
import app.config.AppInitializer as AppStartup
import app.config.ConfigStringLookup as ResourceStrings
import app.bridge.AppContextHolder
import app.context.AppUtils
import app.logging.Logger as LogFactory
import app.logging.LoggerConfig
import coil.decode.GifDecoder
import app.net.TimeUtil
import CyteBex.SystemEventReceiver
import app.context.ToastHelper as Router
import app.settings.AppSettings
import app.settings.ConfigHolder
import app.store.Prefs
import app.store.Store
import app.tracking.Tracker
import app.wallet.WalletManager
import app.wechat.login.WeChatLoginManager
import com.anythink.core.api.ATSDK
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.app.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * 应用启动协调器
 * 负责应用初始化和启动流程编排
 */
class AppInitializer : AppStartup {

    /**
     * Default channel handed to ChannelManager.init; start also compares it with the current
     * channel to switch debug on and event tracking off.
     */
    @JvmField
    val fallbackChannel = StringDecoder.decode("", "")

    /**
     * 应用基础初始化
     * 仅在主进程中执行
     */
    override fun init(application: Application) {
        // Secondary processes get neither the logger setup nor the shared context.
        if (AppUtils.isMainProcess(application)) {
            LoggerConfig.initialize(
                LoggerConfig.Builder().apply { setPrintable(false) }
            )
            // start later reads this back as AppContextHolder.appContext!! to decrypt the
            // gathering config asset.
            AppContextHolder.setAppContext(application)
        }
    }

    /**
     * 构建配置
     */
    override fun buildConfig(context: Context): AnimationBuilderResult {
        // Returns a disabled result whose animation builder uses a GifDecoder factory as its
        // navigate task.
        return AnimationBuilderResult.Builder(context)
            .setEnabled(false)
            .apply {
                animationBuilder = AnimationBuilder.Builder()
                    .apply { setNavigateTask(GifDecoder.Factory()) }
                    .build()
            }
            .build()
    }

    /**
     * ChannelManager.init must come before every getChannel call below, and MMKV must be
     * initialised before the store is opened.
     */
    override fun start(application: Application) {
        if (AppUtils.isMainProcess(application)) {
            // === 主进程业务逻辑开始 ===

            // 1. 初始化渠道管理
            ChannelManager.init(application, fallbackChannel)

            // MMKV's root directory is the app's files directory plus a decoded suffix; mmkvWithID
            // on the next line fails if this has not run.
            MMKV.initialize(application, application.filesDir.absolutePath + StringDecoder.decode("", ""))
            // MULTI_PROCESS_MODE lets other processes of the app open the same store;
            // StartupCallback may clear it.
            Prefs.setStore(Store(MMKV.mmkvWithID(StringDecoder.decode("", ""), MMKV.MULTI_PROCESS_MODE)))
            Router.init(application)
            Tracker.setEnabled(false, false, -1)
            // 注册 Activity 生命周期回调
            application.registerActivityLifecycleCallbacks(ActivityTracker.instance)
            ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)
            // 时间同步
            TimeUtil.syncTimeIfStale()
            // Logs the device manufacturer after a decoded prefix.
            LogFactory.log(StringDecoder.decode("", "") + Build.MANUFACTURER)

            // === 广告会话初始化 ===
            AdSdk.getSession().load()
            // Captured before AdSdk.init so StartupCallback can tell whether the launch time
            // changed during initialisation.
            val launchTime = AppSettings.getLaunchTime()
            AdSdk.init(
                application,
                SessionConfig(
                    SessionConfig.Builder()
                        .setKey(StringDecoder.decode("", ""))
                        .apply {
                            // Debug turns on when the channel equals fallbackChannel or any of
                            // five decoded names.
                            enabled = false
                            // 指定渠道时开启调试
                            debug = fallbackChannel == ChannelManager.getChannel() || StringDecoder.decode("", "") == ChannelManager.getChannel() || StringDecoder.decode("", "") == ChannelManager.getChannel()
                                    || StringDecoder.decode("", "") == ChannelManager.getChannel() || StringDecoder.decode("", "") == ChannelManager.getChannel() || StringDecoder.decode("", "") == ChannelManager.getChannel()
                        }
                        .setProductTitle(ResourceStrings.getConfigString(R.string.AAq6q423qqq))
                        .setProductChannel(ChannelManager.getChannel())
                        .apply {
                            // Event tracking turns off when the channel equals fallbackChannel or
                            // any of three decoded names; every other channel tracks.
                            eventTrackingEnabled = StringDecoder.decode("", "") != ChannelManager.getChannel() && fallbackChannel != ChannelManager.getChannel()
                                    && StringDecoder.decode("", "") != ChannelManager.getChannel() && StringDecoder.decode("", "") != ChannelManager.getChannel()
                        }
                ),
                AdSdkHandler(),
                StartupCallback(launchTime, application)
            )

            // === 广告搜集初始化 ===
            val gatherBuilder = GatherConfig.Builder()
                .setAppName(application.getString(neo.android.ctscroge.tjb.R.string.AA6xxxx178x))
                .setChannel(ChannelManager.getChannel())
                .apply { isDebug = false }
                .setPrivacyConfig(PluginInfo())
                .apply { biddingInfoTransferConfig = EnabledSwitch() }
                .setCheckPanglePluginVersionExistingSwitch(PluginVersionSwitch())
                .setActivityGetter(ActivityProvider())
                .setTrackListener(AdEventReporter())
            // Decrypts an asset and parses it as UTF-8 JSON. Any exception is swallowed, including
            // a null context from a missing init or malformed JSON, so the gathering SDK starts
            // without the custom config.
            try {
                gatherBuilder.gromoreCustomLocalConfig = JSONObject(
                    AssetDecryptor.decryptAsset(
                        AppContextHolder.appContext!!, StringDecoder.decode("", "")
                    ).toString(Charsets.UTF_8)
                )
            } catch (e: Exception) {
            }
            // Must run before the providers below are registered with it.
            ClusterSdk.init(application, GatherConfig(gatherBuilder))

            // Each provider is registered under its own integer id.
            ClusterSdk.addAdWorkshop(2,GdtAdProvider())
            ClusterSdk.addAdWorkshop(3,BaiduAdProvider())
            ClusterSdk.addAdWorkshop(5,KsAdFactory())
            ClusterSdk.addAdWorkshop(1002,AdDefaultProvider())
            ClusterSdk.addAdWorkshop(1001,AdSdkAdapter())

            // === 崩溃上报初始化 ===
            val crashChannel = StringDecoder.decode("", "")
            // The label lets return@crashReport skip the whole crash setup. For the matching
            // channel, the session is saved and crash reporting starts only after privacy consent;
            // other channels always start it.
            run crashReport@{
                if (crashChannel == ChannelManager.getChannel()) {
                    AdSdk.getSession().save()
                    if (!ConfigHolder.isPrivacyAgreed()) return@crashReport
                }
                val crashStrategy = CrashReport.UserStrategy(application)
                // Lowercases the model with the default locale, so casing depends on device
                // settings.
                crashStrategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                crashStrategy.setAppChannel(ChannelManager.getChannel())
                crashStrategy.setAppVersion(StringDecoder.decode("", ""))
                crashStrategy.setAppPackageName(StringDecoder.decode("", ""))
                CrashReport.setIsDevelopmentDevice(application, false)
                // The app id comes from a config string; the false argument keeps the library's
                // debug mode off.
                CrashReport.initCrashReport(
                    application,
                    ResourceStrings.getConfigString(R.string.A7wwwAww818),
                    false,
                    crashStrategy
                )
            }

            // For one channel only, three network firm ids are forbidden in ATSDK.
            if (StringDecoder.decode("", "") == ChannelManager.getChannel()) {
                ATSDK.setForbidNetworkFirmIdList(
                    listOf(
                        StringDecoder.decode("", ""), 
                        StringDecoder.decode("", ""), 
                        StringDecoder.decode("", "")
                    )
                )
            }

            // Creates the lazily built slot manager if needed and attaches the event callback.
            AdSlotManager.getLazyInstance()
                .setAdEventCallback(EventReporter())
            
            // 设置微信登录管理器状态
            WeChatLoginManager.setAuthState(StringDecoder.decode("", ""))
            // Sets a decoded bidding network name for the gathering entry.
            GatherEntry.setYlhBiddingNetworkName(StringDecoder.decode("", ""))
            // === 主进程业务逻辑结束 ===
        }
    }

    // 回调处理
    class StartupCallback(
        private val startTime: Long,
        private val app: Application
    ) : CompleteListener {
        /**
         * Reloads the session first so the launch time read below reflects what AdSdk stored. For
         * example, if start captured 100 and the setting now reads 200, the whole Prefs store is
         * cleared.
         */
        override fun onComplete() {
            AdSdk.getSession().load()
            // An unchanged launch time keeps stored preferences.
            if (startTime != AppSettings.getLaunchTime())
                Prefs.getStore().clear()
            // 通知启动流程完成
            initFlow.value = true
            // 钱包配置与后台同步（只启动一次）
            WalletManager.startBackgroundJobs()
            // 注册系统事件接收器
            SystemEventReceiver.register(app)
            // 设置崩溃上报 用户标识
            AdSdk.getSession().save()
            // Each identifier read is preceded by a session save; device id and user id get the
            // same identifier.
            CrashReport.setDeviceId(app, ConfigHolder.getIdentifier())
            AdSdk.getSession().save()
            CrashReport.setUserId(app, ConfigHolder.getIdentifier())
        }
    }

    /**
     * initFlow starts false and becomes true only in onComplete; collectors that wait for true
     * learn that startup finished.
     */
    companion object {
        // 启动流程完成状态
        var initFlow: MutableStateFlow<Boolean?> = MutableStateFlow<Boolean?>(false)
    }
}
