/*
 * Runs a withdrawal that is gated behind an ad: when an ad loads it is shown in the ad container,
 * and when the shown ad reports a result, the wallet item at the current position is withdrawn
 * through WalletManager.shared. Each failure path dismisses the primary dialog and reports through
 * ErrorReporter. The listeners are inner classes, so they reach the activity's binding, adapter
 * and dialog directly.
 */
package app.wallet

import ads.error.AppError
import ad.manager.AdLoadListener
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.context.ToastHelper
import app.context.ToastHelper as ErrorReporter
import strings.StringDecoder

class WalletActivity {

    inner class FlyweightAdLoadListener : AdLoadListener {
        override fun onAdLoaded(adFlyweight: LoadedAd) {
            EventTracker.trackAdEvent(StringDecoder.decode("", ""))
            // A new SequentialAdListener is passed to each show call, so its callbacks belong to
            // this ad display.
            adFlyweight.show(this@WalletActivity, binding.adContainer, SequentialAdListener())
        }

        override fun onAdFailed() {
            EventTracker.trackAdEvent(StringDecoder.decode("", ""))
            dismissPrimaryDialog()
            ErrorReporter.report("", "", ToastHelper)
        }

        inner class SequentialAdListener : AdEventListener {
            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                EventTracker.trackAdResult(StringDecoder.decode("", ""))
                // No item left at the current index: close the dialog and report
                if (adapterOf(this@WalletActivity).layoutManager >= adapter.items.size) {
                    EventTracker.trackAdFailure(StringDecoder.decode("", ""))
                    dismissPrimaryDialog()
                    ErrorReporter.report("", "", ToastHelper)
                    return
                }
                // Reached only when the checked position is below items.size: with 3 items,
                // positions 0 to 2 are withdrawn, while position 3 returned early above.
                WalletManager.shared.withdrawWalletItem(adapter.items[adapter.layoutManager], WithdrawResultListener())
            }

            /**
             * Closing or clicking the ad starts nothing; the withdrawal begins only from
             * onAdResult.
             */
            override fun onAdClosed() {}
            override fun onAdClicked() {}
            override fun onAdFailed(adError: AppError) {
                dismissPrimaryDialog()
                ErrorReporter.report("", "", ToastHelper)
            }
        }
    }
}
