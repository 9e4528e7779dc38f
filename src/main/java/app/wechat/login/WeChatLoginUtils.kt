/*
 * Passes login requests and auth results through to WeChatLoginManager. Of the three outcome
 * callbacks, only a decline reports back, as a LoginFailure carrying the localized login_failed
 * string; defer and review do nothing.
 */
package app.wechat.login

import JallaRo.ActionCallbacks
import app.config.BaseSearchActivity
import com.app.mobile.ui.core.R

typealias LoginResult = ErrorInfo

/** What a failed login hands to the screen that asked for it. */
class LoginFailure(val errorMsg: String)

/** The login calls of the wallet screens, on WeChatLoginManager. */
object WeChatLoginUtils {
    fun login(activity: BaseSearchActivity) = WeChatLoginManager.login(activity)

    fun handleLoginResult(activity: BaseSearchActivity, result: LoginResult, onFailed: ((LoginFailure) -> Unit)?) {
        WeChatLoginManager.handleAuthResponse(activity, result, object : ActionCallbacks {
            override fun onDecline() {
                // A null onFailed drops the decline silently.
                onFailed?.invoke(LoginFailure(activity.getString(R.string.login_failed)))
            }

            override fun onDefer() {}
            override fun onReview() {}
        })
    }
}
