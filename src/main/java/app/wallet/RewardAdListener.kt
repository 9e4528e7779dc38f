/*
 * Reacts to the outcome of an ad shown for a CoinRewardFragment. On a result it checks the
 * parameters and, when showWallet is set, opens the wallet dialog; failure, close and click do
 * nothing.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker

class RewardAdListener(private val showWallet: Boolean, private val host: CoinRewardFragment) : AdEventListener {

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
        // The flag is fixed at construction.
        if (showWallet) {
            host.showWalletDialog()
        }
    }

    override fun onAdFailed(adError: AppError) {
    }

    override fun onAdClosed() {
    }

    override fun onAdClicked() {
    }
}
