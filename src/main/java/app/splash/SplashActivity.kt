package app.splash

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.channel.ChannelInfo
import app.config.BaseBindingDialogFragment
import app.config.ConfigStringLookup
import app.dialog2.AgreementDialog
import app.dialog2.NoticeDialog
import app.launch.LaunchGate
import app.launch.LaunchKind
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
import strings.AppInitializer
import strings.StringDecoder
import java.util.Locale

/**
 * 启动显示
 */
class SplashActivity : FragmentActivity() {
    /**
     * 启动事件收集器
     */
    private inner class EventStateCollector : FlowCollector<LaunchKind> {
        override suspend fun emit(value: LaunchKind) {
            when (value) {
                LaunchKind.ShowAgreement -> {
                    agreementDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                }
                LaunchKind.Resume -> {
                    initCore()
                    initConfig()
                    initAccount()
                    initServices()
                    startLaunch()
                }
                LaunchKind.Agreed -> {
                    val channel = ChannelInfo.PRIMARY
                    // 仅在指定渠道下初始化 Bugly
                    if (StringDecoder.decode("", "") == channel.channelName) {
                        val strategy = CrashReport.UserStrategy(application)
                        val model: String = Build.MODEL
                        val locale: Locale = Locale.getDefault()
                        strategy.setDeviceModel(model.lowercase(locale))
                        strategy.setAppChannel(channel.channelName)
                        strategy.setAppVersion(StringDecoder.decode("", ""))
                        strategy.setAppPackageName(StringDecoder.decode("", ""))
                        CrashReport.setIsDevelopmentDevice(application, false)
                        CrashReport.initCrashReport(
                            application,
                            ConfigStringLookup.getString(R.string.bugly_app_id),
                            false,
                            strategy
                        )
                    }
                    initCore()
                    LaunchGate.open()
                    initConfig()
                    initServices()
                    delay(1000L)
                    Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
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
                LaunchKind.ShowNotice -> {
                    noticeDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                }
                LaunchKind.Exit -> finish()
                else -> {}
            }
        }
    }

    // 创建协议弹窗
    private val agreementDialog: BaseBindingDialogFragment by lazy { AgreementDialog() }

    private val noticeDialog: BaseBindingDialogFragment by lazy { NoticeDialog() }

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
    private inner class BooleanFlowCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleFlag(value)
        }

        private suspend fun handleFlag(value: Boolean) {
            if (value) {
                prefsHolder().dismissListener = Prefs.get()
                    .putBoolean(StringDecoder.decode("", ""), true)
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
}
