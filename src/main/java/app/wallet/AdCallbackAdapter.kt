/*
 * Reacts to ad outcomes on the withdraw screen: a completed ad result triggers the withdraw
 * request on the activity's view model with the shared coin state, while a failure closes the
 * primary dialog and reports through the toast helper.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.context.ToastHelper as ErrorReporter
import app.context.ToastHelper

class AdCallbackAdapter(
    private val withdrawActivity: WithdrawActivity,
    private val coinState: CoinState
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
        withdrawActivity.viewModel.requestWithdraw(coinState, withdrawActivity)
    }

    override fun onAdFailed(adError: AppError) {
        withdrawActivity.dismissPrimaryDialog()
        ErrorReporter.report("", "", ToastHelper.instance)
    }

    /**
     * Close and click events are ignored.
     */
    override fun onAdClosed() {}
    override fun onAdClicked() {}
}
