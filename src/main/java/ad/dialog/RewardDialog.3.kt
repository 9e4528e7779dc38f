/*
 * Handles the result of loading a reward ad for the dialog. On success it reports the slot and
 * shows the ad in the dialog's layout on the current activity, reacting to fail, close, click and
 * result events. On failure it dismisses the loading dialog, reports an error and makes the action
 * button clickable again. When a shown ad reports its result and ads are not disabled, a second ad
 * is loaded for nextSlot into the same layout, and that ad's result is stored as an AdEvent in
 * FirstTaskManager.config. Both the show and the follow-up load run in the dialog's
 * lifecycleScope.
 */
package ad.dialog

import ad.manager.AdLoadListener as AdLoadCallback
import ad.manager.AdSlotManager
import ads.error.AppError as AdError
import androidx.lifecycle.lifecycleScope
import app.config.ActivityTracker
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.AdConfig
import app.context.ToastHelper
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import com.app.mobile.ui.core.R
import kotlinx.coroutines.launch

class RewardDialog {
    /**
     * Ties one load to the dialog whose loadingDialog, binding and lifecycleScope it drives;
     * nextSlot is reported on the first load and is also the slot of the follow-up load.
     */
    private class AdLoadListener(
        private val nextSlot: Int,
        private val dialog: RewardDialog
    ) : AdLoadCallback {

        /**
         * Tracking and the slot report happen at once, while the show waits for a coroutine in the
         * dialog's scope; if no activity is current there, the coroutine returns without showing
         * anything.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventTracker.trackAdLoaded(MessageBuilder.build(StringBuilder(), "", ""))
            AdSlotManager.lazyInstance.reportSlotEvent(nextSlot)
            dialog.lifecycleScope.launch {
                val act = ActivityTracker.instanceLazy.currentActivity ?: return@launch
                adFlyweight.show(act, dialog.binding.layout, object : AdEventListener {
                    override fun onAdFailed(adError: AdError) {
                        // Same three steps as the load failure below, so a failed show leaves the
                        // dialog in the same state as a failed load, with actionButton tappable
                        // again.
                        dialog.loadingDialog.dismissAllowingStateLoss()
                        ErrorReporter.report("", "", ToastHelper)
                        dialog.binding.actionButton.isClickable = true
                    }
                    // The loading dialog is dismissed before handleAdClosed runs; the slot report
                    // then runs in its own coroutine with the ad_slot_size dimension, which
                    // getDimension gives as float pixels and toInt truncates, so 48.7 becomes 48.
                    override fun onAdClosed() {
                        dialog.loadingDialog.dismissAllowingStateLoss()
                        dialog.handleAdClosed()
                        EventTracker.trackEvent(MessageBuilder.build(StringBuilder(), "", ""))
                        dialog.lifecycleScope.launch {
                            AdSlotManager.lazyInstance.reportSlotEvent(
                                1040,
                                act.resources.getDimension(R.dimen.ad_slot_size).toInt()
                            )
                        }
                    }
                    override fun onAdClicked() {
                        EventTracker.trackAdClicked(MessageBuilder.build(StringBuilder(), "", ""))
                    }
                    // Only this callback starts the follow-up load, and only while
                    // AdConfig.isAdDisabled() is false; price and adActivityTime from the first ad
                    // are not used here.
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
                        EventTracker.trackAdResult(MessageBuilder.build(StringBuilder(), "", ""))
                        if (!AdConfig.isAdDisabled()) {
                            EventTracker.trackAdRequest(MessageBuilder.build(StringBuilder(), "", ""))
                            // Load the follow-up ad into the dialog's layout
                            AdSlotManager.lazyInstance.loadAd(
                                nextSlot,
                                listener = object : AdLoadCallback {
                                    // The activity is looked up again at this point rather than
                                    // reusing act captured for the first ad, so the follow-up
                                    // shows only if some activity is current when it finishes
                                    // loading.
                                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                        AdSlotManager.lazyInstance.reportSlotEvent(1020)
                                        EventTracker.trackAdLoaded(MessageBuilder.build(StringBuilder(), "", ""))
                                        val activity = ActivityTracker.instanceLazy.currentActivity
                                        if (activity != null) {
                                            adFlyweight.show(activity, dialog.binding.layout, object : AdEventListener {
                                                override fun onAdFailed(adError: AdError) {
                                                    // Silently handled
                                                }
                                                override fun onAdClosed() {
                                                    EventTracker.trackEvent(MessageBuilder.build(StringBuilder(), "", ""))
                                                }
                                                override fun onAdClicked() {
                                                    EventTracker.trackEvent(MessageBuilder.build(StringBuilder(), "", ""))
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
                                                    // Every result of the follow-up ad replaces
                                                    // FirstTaskManager.config with a new AdEvent;
                                                    // requestId is passed to the check but not kept in
                                                    // the event.
                                                    ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                                                    EventTracker.trackAdResult(MessageBuilder.build(StringBuilder(), "", ""))

                                                    // Store the ad event
                                                    FirstTaskManager.config = AdEvent(
                                                        uuid,
                                                        slotId,
                                                        platformId,
                                                        adId,
                                                        price,
                                                        adActivityTime
                                                    )
                                                }
                                            })
                                        }
                                    }

                                    // A failed follow-up load changes nothing, since the first ad
                                    // has already produced its result and the button state was
                                    // handled by that ad's callbacks.
                                    override fun onAdFailed() {}
                                },
                                scope = dialog.lifecycleScope
                            )
                        }
                    }
                })
            }
        }

        /**
         * The first load failed, so nothing was shown; the loading dialog is closed and the button
         * re-enabled here, as in the show-failure path above.
         */
        override fun onAdFailed() {
            dialog.loadingDialog.dismissAllowingStateLoss()
            ErrorReporter.report("", "", ToastHelper)
            dialog.binding.actionButton.isClickable = true
        }
    }
}
