/*
 * Listens to the EmpowerFragment dialog, imported as AdDialog. Confirm tracks an event, starts
 * WeChat login and dismisses. Cancel dismisses and then opens an AdFragment made with
 * newInstance(1), wired to ConfirmDialogCallback, which gives the user a second confirm or cancel
 * choice.
 */
package app.wallet

import app.wallet.EmpowerFragment as AdDialog
import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.wechat.login.WeChatLoginManager
import strings.StringDecoder

class ExitDialogListener(
    private val adDialog: AdDialog,
    private val fragment: CoinWithdrawFragment
) : AdDialog.AdDialogListener {
    override fun onConfirm() {
        EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
        val loginManager = WeChatLoginManager.instance
        val activity = adDialog.requireActivity()
        loginManager.login(activity as BaseSearchActivity)
        adDialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        adDialog.dismissAllowingStateLoss()
        val confirmDialog = AdFragment().newInstance(1)
        val owner = fragment
        confirmDialog.setListener(ConfirmDialogCallback(confirmDialog, owner))
        // The second dialog uses the activity's fragment manager, so it is not a child of the
        // dialog being dismissed.
        val supportFragmentManager = adDialog.requireActivity().supportFragmentManager
        val tag = StringDecoder.decode("", "")
        confirmDialog.show(supportFragmentManager, tag)
    }
}
