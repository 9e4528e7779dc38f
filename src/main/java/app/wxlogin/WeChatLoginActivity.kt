package app.wxlogin

import JallaRo.ActionCallbacks
import JallaRo.UserInfoCallback
import JallaRo.UserManager
import ad.manager.AdSlotManager as AdLoader
import ad.strategy.AdStrategyFetcher
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.about.AppInfoViewModel
import app.config.AppConfigManager
import app.config.BaseSearchActivity
import app.bridge.AppContextHolder
import app.reward.dialog.TwoLineHintFragment
import app.ui.binding3.WechatLoginBinding
import app.wechat.login.ErrorInfo
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.main.MainActivity
import app.context.ToastHelper as ErrorReporter
import app.context.ToastHelper as Router
import screen.ScreenMetrics
import strings.Strings
import app.window.WindowHelper

/**
 * Drives a sign-in flow. A button click sends a SendAuth request through IWXAPI, and the reply
 * comes back as an ErrorInfo event on the event bus. On success, UserManager.login is called with
 * the returned code, with this activity as the callback. onAccept fetches user info, and
 * onUserInfoLoaded requests permissions. The permission result then opens MainActivity.
 */
class WeChatLoginActivity : BaseSearchActivity(), ActionCallbacks, UserInfoCallback {

    /**
     * Created on first access, with the app id read from AppConfigManager.config, which may be
     * null. The false argument turns off the SDK's signature check.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, AppConfigManager.config?.wechatAppId, false)
    }

    /**
     * One instance is shown in onUserInfoLoaded and dismissed in onRequestPermissionsResult.
     */
    private val loadingDialog by lazy { TwoLineHintFragment() }
    /**
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    private val permissionRequestCode = 12113

    override val viewModel: AppInfoViewModel by viewModels()
    override val binding: WechatLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WechatLoginBinding.inflate(layoutInflater)
    }
    override fun getScreenName(): String = Strings.decode("", "")

    /**
     * The event subscription is registered before the button is wired, so it is in place before
     * any login request can be sent.
     */
    override fun setupContent() {
        WindowHelper.setFullScreen(this, true)
        setupEventSubscription()
        setupLoginButton()
        setupEntryAnimation()
    }

    override fun onReview() {}

    override fun onRefresh() {
        dismissPrimaryDialog()
        ErrorReporter.report("", "", AppContextHolder)
    }

    /**
     * Fetches user info with this activity as the UserInfoCallback, which leads to
     * onUserInfoLoaded.
     */
    override fun onAccept() {
        dismissPrimaryDialog()
        UserManager.fetchUserInfo(lifecycleScope, this)
        showSearchHintRes(R.string.wxlogin_fetching_user)
    }

    override fun onDecline() {
        dismissPrimaryDialog()
        ErrorReporter.report("", "", AppContextHolder)
    }

    override fun onDefer() {}

    /**
     * Permissions are requested last. Their result, granted or denied, is what leads on to
     * MainActivity.
     */
    override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) {
        dismissPrimaryDialog()
        AdStrategyFetcher.fetchStrategy({}, {})

        AdLoader.getInstance().preload(2000)

        loadingDialog.show(supportFragmentManager, Strings.decode("", ""))

        ActivityCompat.requestPermissions(
            this,
            arrayOf(Strings.decode("", ""), Strings.decode("", "")),
            permissionRequestCode
        )
    }

    // --- Private Helper Methods ---

    private fun setupEventSubscription() {
        // Listens on the channel keyed by ErrorInfo's class name. Delivery starts from the CREATED
        // state and runs on the main thread without redispatch.
        EventBusProvider.get(EventBus::class.java).observe(
            this,
            ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            ::dispatchWxResponse
        )
    }

    private fun dispatchWxResponse(message: ErrorInfo) {
        handleWxResponse(message)
    }

    private fun setupLoginButton() {
        binding.loginButton.setOnClickListener(::onLoginClick)
    }

    /**
     * Takes a View only so it fits the OnClickListener method reference.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onLoginClick(view: View) {
        // When the app is not installed, no request is sent and an error is reported instead.
        if (wxApi.isWXAppInstalled) {
            showSearchHintRes(R.string.wxlogin_launching)
            // The state set here must match the stateStr checked in handleWxResponse.
            val req = SendAuth.Req().apply {
                scope = Strings.decode("", "")
                state = Strings.decode("", "")
            }
            wxApi.sendReq(req)
        } else {
            ErrorReporter.report("", "", AppContextHolder)
        }
    }

    private fun setupEntryAnimation() {
        val screenWidth = ScreenMetrics.getScreenWidth(this)

        // With a screen width of 1080, translationX starts at 1080 and ends at 0 after 500 ms, so
        // the button slides in from the right.
        ValueAnimator.ofFloat(screenWidth, 0f).apply {
            addUpdateListener(::onAnimationUpdate)
            duration = 500
            start()
        }
    }

    private fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        val value = animator.animatedValue as Float
        binding.loginButton.translationX = value
    }

    private fun handleWxResponse(message: ErrorInfo) {
        // A state mismatch only shows a toast. Unlike the other error branches, it leaves the
        // primary dialog open.
        if (message.stateStr == Strings.decode("", "")) {
            when (message.errorCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // 授权成功，用 Code 登录
                    showSearchHintRes(R.string.wxlogin_logging_in)
                    // An ERR_OK reply without a code is handled like any other failure.
                    if (message.code != null) {
                        UserManager.login(lifecycleScope, 1, message.code!!, this)
                    } else {
                        // 异常情况，没有 Code
                        dismissPrimaryDialog()
                        Router.showToast(R.string.wxlogin4)
                    }
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    dismissPrimaryDialog()
                    Router.showToast(R.string.wxlogin2)
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    dismissPrimaryDialog()
                    Router.showToast(R.string.wxlogin1)
                }
                else -> {
                    dismissPrimaryDialog()
                    Router.showToast(R.string.wxlogin4)
                }
            }
        } else {
            // State 校验失败
            Router.showToast(R.string.wxlogin4)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code falls through to the super call alone.
        if (requestCode == permissionRequestCode) {
            try {
                // Exceptions from dismissing are swallowed, so navigation still happens even if
                // the dialog cannot be dismissed.
                loadingDialog.dismissAllowingStateLoss()
            } catch (ignored: Exception) {}

            val intent = Intent(this, MainActivity::class.java)
            // Together with CLEAR_TASK, this starts MainActivity in a fresh task with this
            // activity removed, so Back does not return to login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
}
