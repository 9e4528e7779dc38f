/*
 * Receives ad-load outcomes for CoinRewardFragment and cancels the host's pending request in both
 * cases. A failure also reports through ErrorReporter, and a loaded ad is shown in the binding's
 * adContainer with an AdEventCallback for the same fragment.
 */
package app.wallet

import ad.manager.AdLoadListener as AdLoadCallback
import app.ads2.AdDisplay as AdFlyweight
import app.context.ToastHelper as ErrorReporter
import app.context.ToastStyle as DefaultStyle

class AdLoadListener(
    private val fragment: CoinRewardFragment
) : AdLoadCallback {
    override fun onAdFailed() {
        ErrorReporter.report("", "", DefaultStyle)
        fragment.requestHostCancel()
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        fragment.requestHostCancel()
        adFlyweight.show12(
            fragment.requireActivity(),
            fragment.getBindingOf().adContainer,
            AdEventCallback(fragment)
        )
    }
}
