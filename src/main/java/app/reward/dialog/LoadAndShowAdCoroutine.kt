/*
 * Replaces the reward dialog with a coin task dialog for coinNum that carries over its reward
 * listener and presenter. It then asks the host to cancel and confirm, and dismisses itself.
 */
package app.reward.dialog

import adui.FragmentDialogs.showDialog
import com.app.mobile.ui.core.createTaskDialog
import com.app.mobile.ui.core.createCoinTaskDialog as createTaskDialog

suspend fun RewardDialogFragment.loadAndShowAd(coinNum: Int) {
    createTaskDialog(coinNum).apply {
        setOnRewardListener(rewardListener)
        setPresenter(presenter)
    }.apply {
        this@loadAndShowAd.dismissListener = null
    }.let { dialog ->
        activity?.run {
            // The new dialog is shown only while this fragment has an activity.
            showDialog("", "", supportFragmentManager, "", "", dialog, supportFragmentManager)
        }
    }
    requestHostCancel()
    requestHostConfirm()
    // 关闭当前对话框
    dismissAllowingStateLoss()
}
