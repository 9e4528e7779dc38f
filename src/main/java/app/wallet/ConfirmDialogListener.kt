/*
 * Handles the two buttons of an EmpowerFragment dialog. Confirm records an event, starts WeChat
 * login and dismisses the dialog; cancel only dismisses it.
 */
package app.wallet

import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.wechat.login.WeChatLoginManager
import strings.StringDecoder

class ConfirmDialogListener(private val fragment: EmpowerFragment) : EmpowerFragment.OnclickEmpowerListener {
    override fun onConfirm() {
        EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
        // The cast throws ClassCastException unless the host activity is a BaseSearchActivity.
        WeChatLoginManager.instance.login(fragment.requireActivity() as BaseSearchActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
