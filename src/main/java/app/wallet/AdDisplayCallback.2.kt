/*
 * Shows an ad before a coin withdrawal and turns its outcome into a withdrawal or an error.
 * AdDisplayCallback gets the load result: on success it shows the ad in the fragment's ad
 * container and passes an AdLoadCallback, and on failure it calls requestHostConfirm on the
 * fragment and reports an error. AdLoadCallback then gets the ad result, builds a check action
 * from the ad's identifiers, and withdraws the item selected in the fragment's adapter through
 * WalletManager.
 */
package app.wallet

import ad.manager.AdLoadListener
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.AdManager2.ZoneAction
import app.analytics.EventTracker as Analytics
import app.bridge.AppContextHolder
import app.context.ToastHelper as ErrorReporter
import strings.Strings

class AdDisplayCallback(private val fragment: CoinWithdrawFragment) : AdLoadListener {
    /**
     * The nested AdLoadCallback handles the shown ad's result, so the withdrawal only starts after
     * the ad has been displayed.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        Analytics.EventTracker.instance.trackAdLoaded(Strings.StringDecoder.decode("", ""))
        var activity = fragment.requireActivity()
        val adContainer = fragment.bindingOf().adContainer
        var callback = AdLoadCallback(fragment)
        adFlyweight.show12(activity, adContainer, callback)
    }

    /**
     * Load failure takes the same path as a missing item after the ad: the host confirm is
     * requested and an error is reported.
     */
    override fun onAdFailed() {
        Analytics.EventTracker.instance.trackAdLoaded(Strings.StringDecoder.decode("", ""))
        fragment.requestHostConfirm()
        ErrorReporter.report(
            "",
            "",
            AppContextHolder.ToastHelper.instance
        )
    }

    class AdLoadCallback(private val fragment: CoinWithdrawFragment) : AdEventListener {
        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            // The ad's uuid, adId and requestId go into the check action before any withdrawal is
            // attempted.
            ZoneAction.createCheckAction(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId,
            )

            Analytics.EventTracker.instance.trackAdResult(Strings.StringDecoder.decode("", ""))

            val position = fragment.adapterOf().selectedPosition
            val item = fragment.adapter.items
            // Clamping -1 to 0 means that with no selection the guard only needs a non-empty list.
            // For example, -1 with 3 items passes and withdraws item 0, while an empty list goes
            // to the else branch.
            if (position.coerceAtLeast(0) < item.size) {
                // Without a selection the first item is withdrawn
                val index: Int =
                    if (fragment.adapter.selectedPosition == -1) 0 else fragment.adapter.selectedPosition
                WalletManager.shared.withdrawWalletItem(
                    item[index],
                    WithdrawResultListener(fragment),
                )
            } else {
                Analytics.EventTracker.instance.trackAdMissing(
                    Strings.StringDecoder.decode(
                        "",
                        "",
                    )
                )
                fragment.requestHostConfirm()
                ErrorReporter.report(
                    "",
                    "",
                    AppContextHolder.ToastHelper.instance,
                )
            }
        }

        /**
         * A show failure skips the withdrawal and reuses the failure path of onAdFailed above.
         */
        override fun onAdFailed(adError: AppError) {
            fragment.requestHostConfirm()
            ErrorReporter.report(
                "",
                "",
                AppContextHolder.ToastHelper.instance,
            )
        }

        override fun onAdClosed() {}

        override fun onAdClicked() {}
    }
}
