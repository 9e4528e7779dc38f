/*
 * Handles events from a shown reward ad. A failure is reported through ErrorReporter. A finished
 * result has its parameters checked, clears the loading state, shows a message and sends an
 * AdEvent to TaskManager.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.bridge.AppContextHolder
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import strings.StringDecoder

internal class RewardAdCallbackAdapter(private val rewardActivity: RewardActivity) : AdEventListener {

    /**
     * Clicks and closes need no handling here.
     */
    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    override fun onAdFailed(adError: AppError) {
        ErrorReporter.report("", "", AppContextHolder.instance)
    }

    override fun onAdResult(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        ParamChecker.checkParams(
            "", "", uuid, "",
            "", adId, "", "", requestId
        )
        rewardActivity.hideLoading()
        rewardActivity.showMessage(StringDecoder.decode("", ""))

        // The AdEvent keeps uuid, slot, platform, ad id, price and activity time. The requestId
        // goes only to the parameter check.
        TaskManager.instance
            .reportTask(
                StringDecoder.decode("", ""), AdEvent(
                    uuid, slotId, platformId,
                    adId, price, adActivityTime
                )
            )
    }
}
