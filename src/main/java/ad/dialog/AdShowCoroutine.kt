/*
 * Waits one second, then shows an already loaded ad in a RewardDialog's ad container on the
 * current activity, and reports its show, click and close to analytics. When that first ad closes,
 * the dialog's loading dialog is dismissed and onAdFinished runs. A coroutine on the dialog's
 * lifecycleScope then updates the loader state and, unless the channel matches a decoded value or
 * the user is ad-free, waits five seconds and loads and shows a second ad for internalSlot in the
 * same container. A failed first show dismisses the loading dialog, shows a toast and makes the
 * watch button clickable again.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdLoader
import ads.error.AppError
import androidx.lifecycle.lifecycleScope
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker as AdShowReporter
import app.analytics.EventTracker as Analytics
import app.context.ActivityScopes
import app.model.AdEvent
import app.reward.dialog.AdFreeChecker
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getAdChannel
import display.ToastDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder
import app.context.showToast

/**
 * Private and suspending, so it is reached only through AdShowCoroutine, whose returned lambda
 * supplies the coroutine that delay needs.
 */
private suspend fun RewardDialog.showAdWithDelay(
    adFlyweight: AdFlyweight,
    internalSlot: Int
) {
    delay(1000L)
    // The activity is read after the delay, so it reflects any screen change during the wait; if
    // it is null, nothing is shown and none of the callbacks below ever run.
    val activity = ActivityScopes.get().currentActivity
    if (activity != null) {
        adFlyweight.show(activity, binding.adContainer, object : AdEventListener {
            override fun onAdResult(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                AdShowReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                Analytics.trackShow(LogMessages.build(StringBuilder(), "", ""))
                // Only the first ad's result is stored in FirstTaskManager.config; the follow-up
                // ad's onAdResult only reports and tracks.
                FirstTaskManager.config = AdEvent(
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    price,
                    adActivityTime
                )
            }

            override fun onAdClicked() {
                Analytics.trackClick(LogMessages.build(StringBuilder(), "", ""))
            }

            override fun onAdClosed() {
                loadingDialog.dismissAllowingStateLoss()
                // The loading dialog is dismissed before onAdFinished runs; the reload logic below
                // is launched separately and does not block this callback.
                onAdFinished()
                Analytics.trackEvent(LogMessages.build(StringBuilder(), "", ""))
                // Runs on the dialog's lifecycleScope, so the five second wait and the reload are
                // cancelled if that lifecycle is destroyed first.
                lifecycleScope.launch {
                    // The second argument is the reward_ad_height dimension converted from pixels
                    // to Int with toInt, which truncates any fraction.
                    AdLoader.get().updateState(
                        1040,
                        activity.resources.getDimension(R.dimen.reward_ad_height).toInt()
                    )
                    // No follow-up ad on this channel
                    val channel = getAdChannel()
                    // Returning here skips the wait, the ad-free check and the reload, but the
                    // updateState call above has already run.
                    if (channel == StringDecoder.decode("", "")) {
                        return@launch
                    }
                    delay(5000L)
                    // Ad-free status is checked after the wait, so a change made during those five
                    // seconds takes effect.
                    if (!AdFreeChecker.isAdFree()) {
                        Analytics.trackReload(LogMessages.build(StringBuilder(), "", ""))
                        AdLoader.get().loadAd(
                            internalSlot,
                            listener = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                    // This state update runs only when the reload succeeds; if it
                                    // fails, the 1040 state set earlier is left as it is.
                                    AdLoader.get().updateState(1020)
                                    Analytics.trackLoaded(LogMessages.build(StringBuilder(), "", ""))
                                    // The activity is read again, because the one that showed the
                                    // first ad may no longer be current.
                                    val adActivity = ActivityScopes.get().currentActivity
                                    if (adActivity != null) {
                                        adFlyweight.show(
                                            adActivity,
                                            binding.adContainer,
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
                                                    AdShowReporter.report(
                                                        "", "", uuid, "", "", adId, "", "", requestId
                                                    )
                                                    Analytics.trackShow(LogMessages.build(StringBuilder(), "", ""))
                                                }

                                                override fun onAdClicked() {
                                                    Analytics.trackEvent(LogMessages.build(StringBuilder(), "", ""))
                                                }

                                                override fun onAdClosed() {
                                                    Analytics.trackEvent(LogMessages.build(StringBuilder(), "", ""))
                                                }

                                                // Failures of the follow-up ad are ignored: no toast
                                                // and no button change, unlike the first ad's
                                                // onAdFailed.
                                                override fun onAdFailed(adError: AppError) = Unit
                                            }
                                        )
                                    }
                                }

                                // A failed reload does nothing, so the container keeps whatever
                                // the first ad left.
                                override fun onAdFailed() = Unit
                            },
                            scope = lifecycleScope
                        )
                    }
                }
            }

            override fun onAdFailed(adError: AppError) {
                loadingDialog.dismissAllowingStateLoss()
                showToast("", "", ToastDuration.SHORT)
                // Making the button clickable again lets the user start another attempt after the
                // toast.
                binding.watchButton.setClickable(true)
            }
        })
    }
}

// The show step RewardAdLoadListener launches: the ad a second after it loaded, then the internal slot after it closes
fun AdShowCoroutine(adFlyweight: AdFlyweight, dialog: RewardDialog, internalSlot: Int): suspend CoroutineScope.() -> Unit =
    { dialog.showAdWithDelay(adFlyweight, internalSlot) }
