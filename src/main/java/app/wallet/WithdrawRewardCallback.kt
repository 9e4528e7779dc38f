/*
 * Runs after the withdrawal ad plays. It checks the ad identifiers and, when the adapter's current
 * index points at an item, withdraws that item, with RewardWithdrawResultCallback receiving the
 * outcome.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.bridge.AppContextHolder
import app.context.ToastHelper as ErrorReporter

class WithdrawRewardCallback(
    private val activity: RewardActivity
) : AdEventListener {

    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)

        // An index past the last item, such as 3 with 3 items, ends loading and reports an error
        // instead of withdrawing.
        if (activity.adapter.currentIndex < activity.adapter.items.size) {
            WalletManager.shared.withdrawWalletItem(
                activity.adapter.items[activity.adapter.currentIndex],
                RewardWithdrawResultCallback(activity)
            )
        } else {
            activity.hideLoading()
            ErrorReporter.report("", "", AppContextHolder.context)
        }
    }

    override fun onAdFailed(adError: AppError) {
        activity.hideLoading()
        ErrorReporter.report("", "", AppContextHolder.context)
    }

    /**
     * Closing or clicking the ad leaves the loading state untouched.
     */
    override fun onAdClosed() {}
    override fun onAdClicked() {}
}
