/*
 * Handles the ad load step: a loaded ad is shown with an AdCallbackAdapter built from the same
 * activity and coin state, so its result can request the withdraw; a load failure closes the
 * primary dialog and reports an error.
 */
package app.wallet

import ad.manager.AdLoadListener
import app.ads2.AdDisplay as AdFlyweight
import app.context.ToastHelper as ErrorReporter
import app.context.ToastHelper

class AdFlyweightLoadListener(
    private val withdrawActivity: WithdrawActivity,
    private val coinState: CoinState
) : AdLoadListener {

    // Shows the loaded ad inside the activity's ad container.
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        val container = withdrawActivity.binding.flAdContainer
        adFlyweight.show12(withdrawActivity, container, AdCallbackAdapter(withdrawActivity, coinState))
    }

    override fun onAdFailed() {
        withdrawActivity.dismissPrimaryDialog()
        ErrorReporter.report("", "", ToastHelper.instance)
    }
}
