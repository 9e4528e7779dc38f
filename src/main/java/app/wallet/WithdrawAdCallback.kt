/*
 * Continues a withdrawal once its ad has finished. On a result it checks the parameters, records a
 * reward event and withdraws the selected adapter item, and WithdrawResultCallback handles that
 * outcome. If the index is past the item list, or the ad fails, it calls requestHostConfirm and
 * shows an error toast instead.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.context.ToastHelper
import app.context.ToastHelper as ErrorReporter
import strings.StringDecoder

class WithdrawAdCallback(private val fragment: CoinRewardFragment) : AdEventListener {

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
        EventTracker.instance.trackRewardEvent(StringDecoder.decode("", ""))

        // The index must be below items.size; with 3 items, index 3 takes the else path instead of
        // throwing.
        if (fragment.adapter.currentIndex < fragment.coinAdapter.items.size) {
            val item = fragment.coinAdapter.items[fragment.coinAdapter.currentIndex]
            WithdrawResultCallback(fragment).let { callback ->
                val wallet = WalletManager.shared
                wallet.withdrawWalletItem(item, callback)
            }
        } else {
            EventTracker.instance.trackCompletion(StringDecoder.decode("", ""))
            fragment.requestHostConfirm()
            ErrorReporter.showError("", "", ToastHelper.instance)
        }
    }

    override fun onAdFailed(adError: AppError) {
        fragment.requestHostConfirm()
        ErrorReporter.showError("", "", ToastHelper.instance)
    }

    override fun onAdClosed() = Unit

    override fun onAdClicked() = Unit
}

/**
 * Returns coinAdapter itself, so the check above reads the same list the item comes from.
 */
private val CoinRewardFragment.adapter: WalletV2Adapter2 get() = coinAdapter
