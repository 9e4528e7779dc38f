/*
 * Shows a loaded ad from the dialog and pays the task's coin reward when the ad reports a result.
 * On load it waits for the dialog to be resumed and shows the ad inside the dialog's root layout.
 * On each result it checks parameters, then grants coins; the close, click and failure callbacks
 * do nothing.
 */
package app.reward.dialog

import ad.manager.AdLoadListener
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker
import app.reward2.TaskRecord
import androidx.lifecycle.lifecycleScope

internal class AdReadyListener(
    private val dialog: CoinRewardDialog,
    private val taskCompletedMessage: TaskRecord,
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdInstance) {
        // The block is suspended while the dialog is not resumed, so show runs only while the
        // dialog is in front.
        dialog.lifecycleScope.launchWhenResumed {
            // With no activity attached, the ad is not shown and no coins are granted.
            dialog.activity?.let { activity ->
                adFlyweight.show(
                    activity,
                    dialog.requireBinding().rootLayout,
                    object : AdEventListener {
                        override fun onAdResult(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            ParamChecker.checkParams(
                                "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                            )
                            dialog.grantCoinsOf(taskCompletedMessage.reward)
                        }

                        override fun onAdClosed() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdFailed(adError: AppError) {
                        }
                    }
                )
            }
        }
    }

    /**
     * A failed load is ignored, leaving the dialog unchanged.
     */
    override fun onAdFailed() = Unit
}
