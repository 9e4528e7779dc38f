/*
 * Reports a reward dialog's ad events to analytics, naming each event with the dialog's event
 * prefix followed by a decoded suffix.
 */
package app.reward.dialog

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker.checkParams as logParams
import app.analytics.EventTracker as Analytics
import strings.Strings

class AdCallbackListener(val rewardDialog: RewardDialogFragment) : AdEventListener {
    override fun onAdClicked() {

    }

    override fun onAdClosed() {
        Analytics.trackAdClosed(
            "${rewardDialog.getEventPrefix()}${Strings.decode("", "")}"
        )
    }

    override fun onAdFailed(adError: AppError) {

    }

    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // Before the result event is tracked, the uuid, adId and requestId are passed to the
        // parameter check.
        logParams("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.trackAdResult(
            "${rewardDialog.getEventPrefix()}${Strings.decode("", "")}"
        )
    }

}
