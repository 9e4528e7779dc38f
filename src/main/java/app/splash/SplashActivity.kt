/*
 * Drives the splash screen: a launch-state flow from the view model decides whether to show the
 * agreement or notice dialog, finish, or run startup. Startup ends by waiting on the initializer
 * flow before requesting one splash ad. The ad's loading state then either shows the ad in its
 * container or, on false, waits briefly and rebuilds the task stack toward the main screen and an
 * optional shortcut target before finishing. The linkUrl and flowStarted fields tie these steps
 * together, and setupContent must run first so the launch state is collected at all.
 */
package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import ad.manager.AdSlotManager
import ad.strategy.AdStrategyFetcher
import app.ads2.AdDisplay as AdInstance
import app.channel.ChannelManager
import app.analytics.EventTracker
import app.config.AppConfigManager
import app.config.BaseBindingDialogFragment
import app.config.BaseSearchActivity
import app.config.ConfigStringLookup
import app.dialog2.AgreementDialog
import app.dialog2.NoticeDialog
import app.launch.LaunchGate
import app.launch.LaunchKind
import app.launch.SplashAdManager
import app.core.App
import app.databinding.ActivitySplashBinding
import app.navigation.ShortcutHelper
import app.session.AdSdk as SessionHolder
import app.settings.AppSettings
import app.context.setGone
import app.context.setVisible
import JallaRo.UserManager
import app.listener.ResultListener
import app.logging.Logger
import app.startup.StartupTask
import app.store.Prefs
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getAdChannel
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.main.MainActivity
import strings.AppInitializer
import strings.StringDecoder
import java.util.Locale

/**
 * 启动显示
 */
open class SplashActivity : BaseSearchActivity() {
    /**
     * 启动事件收集器
     */
    private inner class EventStateCollector : FlowCollector<LaunchKind> {
        /**
         * Each launch kind maps to one action, and any kind not listed is ignored. KindFirst and
         * KindSecond both end in loadSplash, so the ad flow starts only after one of those two is
         * emitted.
         */
        override suspend fun emit(value: LaunchKind) {
            when (value) {
                LaunchKind.KindFourth -> {
                    agreementDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                }
                LaunchKind.KindFirst -> {
                    initCore()
                    initConfig()
                    initAccount()
                    initServices()
                    startLaunch()
                }
                LaunchKind.KindSecond -> {
                    val channel = ChannelManager.getChannel()
                    // 仅在指定渠道下初始化 Bugly
                    if (StringDecoder.decode("", "") == channel) {
                        // The crash-report strategy is built before init so that the lowercased
                        // device model, channel, version and package go with the first report; a
                        // model such as "Pixel 7" is sent as "pixel 7".
                        val strategy = CrashReport.UserStrategy(application)
                        val model: String = Build.MODEL
                        val locale: Locale = Locale.getDefault()
                        strategy.setDeviceModel(model.lowercase(locale))
                        strategy.setAppChannel(channel)
                        strategy.setAppVersion(StringDecoder.decode("", ""))
                        strategy.setAppPackageName(StringDecoder.decode("", ""))
                        CrashReport.setIsDevelopmentDevice(application, false)
                        CrashReport.initCrashReport(
                            application,
                            ConfigStringLookup.getConfigString(R.string.bugly_app_id),
                            false,
                            strategy
                        )
                    }
                    initCore()
                    LaunchGate.markShown()
                    initConfig()
                    initServices()
                    // Waits one second after the init steps before logging and starting the
                    // startup task; the wait is a suspension in lifecycleScope, so it stops if the
                    // activity is destroyed.
                    delay(1000L)
                    Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                    // Both callbacks only log through proceed, and loadSplash is called right
                    // after run returns, so the ad flow does not wait for the startup task's
                    // result.
                    StartupTask.run(object : ResultListener {
                        override fun onSuccess() {
                            proceed()
                            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                        }

                        override fun onFailure() {
                            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                            proceed()
                        }
                    })
                    loadSplash()
                }
                LaunchKind.KindThird -> {
                    noticeDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                }
                LaunchKind.KindFifth -> finish()
                else -> {}
            }
        }
    }

    // 创建协议弹窗
    private val agreementDialog: BaseBindingDialogFragment<*> by lazy { AgreementDialog() }

    private val noticeDialog: BaseBindingDialogFragment<*> by lazy { NoticeDialog() }

    /**
     * Ad slot id passed to loadAd: 1015 when the ad channel equals the decoded value, otherwise
     * 1013.
     */
    private val ChannelIdProvider: () -> Int = {
        if (getAdChannel() == StringDecoder.decode("", "")) 1015
        else 1013
    }

    private val LoginStateFlowProvider: () -> MutableStateFlow<Boolean?> = {
        MutableStateFlow(null)
    }

    /** 空操作 */
    private val NoOpAction: () -> Unit = {}

    /**
     * 标志收集器
     */
    private inner class BooleanFlowCollector : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            handleFlag(value)
        }

        private suspend fun handleFlag(value: Boolean?) {
            // Only a true emission acts, while false and null are ignored. The preference is
            // written on every true emission, but runFlow loads the ad at most once.
            if (value == true) {
                Prefs.get().putBoolean(StringDecoder.decode("", ""), true)
                runFlow()
            }
        }
    }

    /**
     * 返回按钮回调
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 拦截返回键，不做处理
        }
    }

    private suspend fun collectLoginFlow() {
        AppInitializer.initFlow.collect(BooleanFlowCollector())
    }

    override val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySplashBinding.inflate(layoutInflater) }

    private val splashViewModel: SplashAdManager by viewModels()

    var ad: AdInstance? = null

    val adLoadingState = MutableStateFlow<Boolean?>(null)

    private var linkUrl: String? = null

    private var warmStart = false

    private var flowStarted = false

    override fun getScreenName(): String = "Splash"


    override fun isFullscreenAllowed(): Boolean = true

    override fun setupContent() {
        // Kept for restartTask, which uses it to pick the main-screen flags and an optional
        // shortcut target; null when the intent carries no such extra.
        linkUrl = intent.getStringExtra(StringDecoder.decode("", ""))
        // Registered with this activity as owner, so the enabled callback swallows back presses
        // while the splash is shown and goes away with the lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        lifecycleScope.launch {
            // Collection runs in lifecycleScope and is cancelled when the activity is destroyed;
            // each emitted launch kind is handled in order by EventStateCollector.
            splashViewModel.getSplashState().collect(EventStateCollector())
        }
    }

    fun eventPrefix(): String = getScreenName()

    fun setWarmStart(warm: Boolean) {
        warmStart = warm
    }

    open fun onPreAdShow() {}

    open fun onPreAdShowCompat() {}

    open fun startForegroundTracking() {}

    fun reportPermissionState() {
        // Appends the system notification setting to the screen name, e.g.
        // Splash_notifications_enabled_false when notifications are off.
        EventTracker.trackPermissionFlow(eventPrefix() + "_notifications_enabled_" + NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    private fun initCore() {
        App.getInstance().start()
    }

    private fun initConfig() {
        AppConfigManager.fetchConfig()
    }

    private fun initAccount() {
        UserManager.initialize()
    }

    private fun initServices() {
        // Passes null if the config is still null at this point.
        ShortcutHelper.updateShortcuts(this, AppConfigManager.config?.recallShortcutConfig)
    }

    private fun startLaunch() {
        StartupTask.run(object : ResultListener {
            override fun onSuccess() {
                proceed()
            }

            override fun onFailure() {
                proceed()
            }
        })
        loadSplash()
    }

    private fun proceed() {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
    }

    // Waits for the SDK start to finish, then runs the splash ad flow
    private fun loadSplash() {
        lifecycleScope.launch { collectLoginFlow() }
    }

    private fun runFlow() {
        // Guards against repeated true emissions from the initializer flow, so the ad is requested
        // and its loading state observed once per activity instance.
        if (flowStarted) return
        flowStarted = true
        AdSlotManager.getLazyInstance().loadAd(
            ChannelIdProvider(),
            listener = AdLoadCallback(this, ReloadAction(this)),
            scope = lifecycleScope
        )
        observeAdLoadingState()
    }

    private inner class StateCollector : FlowCollector<Boolean?> {
        /**
         * The initial null of adLoadingState is ignored. True reveals the ad views and shows the
         * held ad if one is set, and false hides the loading view and moves on without an ad.
         */
        override suspend fun emit(value: Boolean?) {
            when (value) {
                true -> {
                    onPreAdShow()
                    binding.adSlot.setVisible()
                    binding.adContainer.setVisible()
                    ad?.show12(this@SplashActivity, binding.adContainer, AdEventListener(this@SplashActivity))
                }
                false -> {
                    onPreAdShowCompat()
                    binding.loadingView.setGone()
                    startDelayedLoad()
                }
                else -> {}
            }
        }
    }

    private fun observeAdLoadingState() {
        lifecycleScope.launch {
            adLoadingState.collect(StateCollector())
        }
    }

    // After the ad (or without one), goes on to the main screen
    fun startDelayedLoad() {
        // The 500 ms pause and the task restart both finish before finish is called, so the splash
        // stays until the next screen's intents have been sent.
        lifecycleScope.launch {
            delay(500)
            restartTask()
            finish()
        }
    }

    private suspend fun restartTask() {
        SessionHolder.getSession().reset()

        // Adds 300 ms more unless the settings say to skip it, so the total wait on this path is
        // 500 or 800 ms.
        if (!AppSettings.shouldSkipDelay()) delay(300)

        val taskStackBuilder = TaskStackBuilder.create(this).apply {
            // The main screen is added when at most one tracked activity exists or the link equals
            // the decoded value; only in that second case is the task cleared and restarted.
            if (App.getInstance().notesActivityCount <= 1
                || linkUrl == StringDecoder.decode("", "")) {
                addNextIntent(Intent(this@SplashActivity, MainActivity::class.java).apply {
                    if (linkUrl == StringDecoder.decode("", "")) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    putExtra(StringDecoder.decode("", ""), linkUrl)
                })
            }

            // A link with the decoded prefix, other than the excluded value, adds a second intent
            // for its target with the prefix removed, stacked above the main screen if that was
            // added.
            if (linkUrl?.startsWith(StringDecoder.decode("", "")) == true
                && linkUrl != StringDecoder.decode("", "")) {
                addNextIntent(ShortcutHelper.createLaunchIntent(
                    context = this@SplashActivity,
                    target = linkUrl!!.removePrefix(StringDecoder.decode("", "")),
                    launchMode = StringDecoder.decode("", "")
                ))
            }
        }
        // With no intents the builder cannot make a pending intent, so nothing is launched and the
        // activity simply finishes.
        if (taskStackBuilder.intents.isNotEmpty()) {
            try {
                val pi = when {
                    // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used
                    // there; older versions use FLAG_ONE_SHOT. Both use request code 0, and a
                    // cancelled intent is only printed.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
                    else -> taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)
                }
                pi.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
    }
}
