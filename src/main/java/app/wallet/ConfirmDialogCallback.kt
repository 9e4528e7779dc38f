/*
 * Listens to an AdFragment dialog. Confirm starts WeChat login from the dialog's activity, and
 * cancel calls loadRewardAdOf(false) on the withdraw fragment; both then dismiss the dialog.
 */
package app.wallet

import app.config.BaseSearchActivity
import app.wechat.login.WeChatLoginManager

class ConfirmDialogCallback(
    private val adFragment: AdFragment,
    private val fragment: CoinWithdrawFragment
) : AdFragment.AdActionListener {
    override fun onConfirm() {
        val activity = adFragment.requireActivity()
        // The cast throws ClassCastException if the host is not a BaseSearchActivity.
        WeChatLoginManager.instance.login(activity as BaseSearchActivity)
        adFragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.loadRewardAdOf(false)
        adFragment.dismissAllowingStateLoss()
    }
}
