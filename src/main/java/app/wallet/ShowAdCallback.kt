/*
 * Handles the result of an ad load for a CoinRewardFragment. On success it logs an event and shows
 * the ad in the fragment's ad container with a WithdrawAdCallback. On failure it logs an event,
 * calls requestHostConfirm on the fragment and reports through ToastHelper.
 */
package app.wallet

import ad.manager.AdLoadListener
import app.ads2.AdDisplay as AdFlyweight
import app.analytics.EventTracker
import app.context.ToastHelper as ErrorReporter
import app.context.ToastHelper
import strings.StringDecoder

class ShowAdCallback(
    private val fragment: CoinRewardFragment
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventTracker.trackEvent(StringDecoder.decode("", ""))

        val activity = fragment.requireActivity()
        val container = fragment.binding.adContainer

        adFlyweight.show(
            activity,
            container,
            WithdrawAdCallback(fragment)
        )
    }
    override fun onAdFailed() {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        fragment.requestHostConfirm()
        ErrorReporter.report("", "", ToastHelper)
    }
}
