/*
 * Button handler for EmpowerFragment: both paths dismiss it, and confirm first logs an event and
 * starts WeChat login.
 */
package app.wallet

import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.wechat.login.WeChatLoginManager
import strings.StringDecoder

class WithdrawConfirmListener(
  private val fragment: EmpowerFragment
) : EmpowerFragment.OnclickEmpowerListener {
  override fun onConfirm() {
    EventTracker.trackEvent(StringDecoder.decode("", ""))
    // The cast throws unless the host activity is a BaseSearchActivity.
    WeChatLoginManager.login(fragment.requireActivity() as BaseSearchActivity)
    fragment.dismissAllowingStateLoss()
  }
  override fun cancel() {
    fragment.dismissAllowingStateLoss()
  }
}
