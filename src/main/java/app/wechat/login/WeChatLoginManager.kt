/*
 * Runs WeChat OAuth sign-in. login sends a SendAuth request tagged with the stored auth state and
 * shows a waiting dialog. handleAuthResponse later checks the returned state against that stored
 * value before exchanging the code through UserManager. The auth state and the single dialog
 * instance are shared module state, so setAuthState has to run before login for request and
 * response to match. Each outcome dismisses the dialog, shows a toast and maps to one
 * ActionCallbacks method.
 */
package app.wechat.login

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.analytics.EventTracker
import app.config.AppConfigManager
import app.config.BaseSearchActivity
import app.bridge.AppContextHolder
import app.context.ToastHelper
import app.dialog.PlayAnimationDialogFragment
import app.context.ToastHelper as ErrorReporter
import app.context.ToastHelper as Router
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import strings.StringDecoder

object WeChatLoginManager {

    @JvmStatic
    val instance: WeChatLoginManager get() = this

    private var authState: String? = null
    private var loginDialog: PlayAnimationDialogFragment? = null
    @JvmField
    val WX_APP_ID_KEY = StringDecoder.decode("", "")

    /**
     * Read once: if the config is null on first access, null is cached and never re-read.
     */
    private val cachedAppId: String? by lazy {
        AppConfigManager.config?.wechatAppId
    }
    private val cachedWxApi: IWXAPI? by lazy {
        // Without an app id no API is created, so getWxApi returns null and login takes its
        // not-installed branch.
        if (getAppId() == null) return@lazy null
        // Throws NullPointerException if the app context is still unset at first access.
        val context = AppContextHolder.appContext!!
        val result: IWXAPI = WXAPIFactory.createWXAPI(context, getAppId(), false)
        result
    }

    fun getWxApi(): IWXAPI? = cachedWxApi

    fun handleAuthResponse(
        activity: BaseSearchActivity,
        resp: ErrorInfo,
        loginCallback: ActionCallbacks?
    ) {
        val state = resp.stateStr
        // A response whose state differs from the stored one is treated as a failure and reported
        // through onDecline.
        if (state == authState) {
            when (resp.errorCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // Only a non-null authorization code goes to UserManager.login; its result
                    // reaches loginCallback after an event is tracked and a toast is shown.
                    val r = resp.code
                    if (r != null) {
                        val callback = object : ActionCallbacks {
                            override fun onAccept() {
                                val action = StringDecoder.decode("", "")
                                EventTracker.instance.trackEvent(action)
                                Router.showToastRes(R.string.login_success)
                                loginCallback?.onAccept()
                                dismissDialog()
                            }

                            override fun onDecline() {
                                val action = StringDecoder.decode("", "")
                                EventTracker.instance.trackEvent(action)
                                loginCallback?.onDecline()
                                dismissDialog()
                                Router.showToastRes(R.string.login_failed)
                            }

                            // Other login results are ignored here, so loginCallback gets no call
                            // and the dialog stays open.
                            override fun onDefer() {}
                            override fun onReview() {}
                        }
                        UserManager.instance.login(
                            activity.lifecycleScope,
                            1, r, callback
                        )
                    } else {
                        dismissDialog()
                        Router.showToastRes(R.string.login_failed)
                    }
                }
                // User cancel maps to onDefer and denied authorization to onReview, keeping them
                // separate from plain failures.
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    dismissDialog()
                    Router.showToastRes(R.string.login_cancelled)
                    loginCallback?.onDefer()
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    dismissDialog()
                    Router.showToastRes(R.string.login_denied)
                    loginCallback?.onReview()
                }
                else -> {
                    dismissDialog()
                    Router.showToastRes(R.string.login_failed)
                    loginCallback?.onDecline()
                }
            }
        } else {
            dismissDialog()
            Router.showToastRes(R.string.login_failed)
            loginCallback?.onDecline()
        }
    }

    // 登录
    fun login(activity: BaseSearchActivity? = null) {
        // The dialog and request are issued only when WeChat reports as installed; otherwise only
        // an error report is made.
        val wxInstalled = getWxApi()?.isWXAppInstalled == true
        if (wxInstalled) {
            if (activity != null) {
                showLoginDialog(activity)
            }
            val req = SendAuth.Req()
            req.scope = StringDecoder.decode("", "")
            req.state = getAuthState()
            getWxApi()?.sendReq(req)
            ApplicationLifecycleObserver.Companion.SINGLETON.setCanChangeIcon(false)
        } else {
            ErrorReporter.report("", "", ToastHelper.instance)
        }
    }

    fun getAppId(): String? {
        return this.cachedAppId
    }

    fun getAuthState(): String? {
        return this.authState
    }

    fun setAuthState(authState: String?) {
        this.authState = authState
    }

    fun dismissDialog() {
        // dismissAllowingStateLoss avoids an exception when the host activity has already saved
        // its state.
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
    }

    fun showLoginDialog(activity: BaseSearchActivity) {
        // 创建或显示等待授权对话框
        if (loginDialog == null) {
            loginDialog = PlayAnimationDialogFragment()
        }
        // The single instance is reused and dismissed first if still added, since the same
        // fragment cannot be shown again while added.
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
        val tag = StringDecoder.decode("", "")
        loginDialog?.show(activity.supportFragmentManager, tag)
    }

    /**
     * Default no-op onDefer and onReview let implementers override only onAccept and onDecline.
     */
    interface LoginListener : ActionCallbacks {
        override fun onDefer() {}
        override fun onReview() {}
    }
}
