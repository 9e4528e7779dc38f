/*
 * Shows a full-screen loading dialog while an ad runs, then switches to a result layout and
 * dismisses itself two seconds later. setupDialog records task completion and a sync time, then
 * registers AdResultListener with AdManager. A result, close or failure callback on that listener
 * leads to showResult, and the resultShown flag keeps it from running twice. Separately, after
 * five seconds, and unless the user is ad-free, the dialog requests slot 1024 and renders that ad
 * into the loading layout, reporting its events to analytics only.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.ActivityTracker
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdObject
import app.ads2.ParamChecker
import app.analytics.EventTracker as Analytics
import app.context.CoroutineLauncher
import app.context.setGone
import app.holder.AdHolder
import app.net.TimeUtil as TimeProvider
import app.reward.dialog.AdFreeChecker
import app.reward.task.TaskManager
import app.wallet.WalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdLoadingDialogFragment : BaseDialogFragment<DialogLoadingAdBinding>() {
    /**
     * Set on the first showResult call, so that later callbacks, such as a close after a result or
     * the countdown's end, don't restart the two-second dismissal.
     */
    private var resultShown = false

    private val adHolder by lazy { AdHolder() }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogLoadingAdBinding {
        return DialogLoadingAdBinding.inflate(inflater, container, false)
    }

    override fun setupDialog() {
        setWindowStyle(R.style.FullScreenTransparent, true)
        // With cancel disabled, back presses and outside taps can't close the dialog, and only the
        // timer in showResult dismisses it.
        isCancelable = false

        isAdLoadingShowing = true

        binding.layout.visibility = View.VISIBLE
        binding.resultLayout.visibility = View.GONE

        // Both branches call finishTask and then setLastSyncTime. For push they run on the current
        // thread; otherwise they run on Dispatchers.IO inside lifecycleScope and stop if that
        // scope is cancelled.
        if (isPush) {
            initAds()
        } else {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    TaskManager.instance.finishTask(false)
                    WalletManager.shared.setLastSyncTime(TimeProvider.elapsedMillis)
                }
            }
        }

        // This registration happens on both branches above, and its listener is the only path that
        // leads to showResult.
        AdManager.instance.setAdEventListener(AdResultListener())

        // Request a popup ad after a short delay unless the user is ad-free
        lifecycleScope.launch {
            // The delay runs in lifecycleScope, so if the dialog's lifecycle ends within five
            // seconds, no popup request is made.
            delay(5000)

            if (AdFreeChecker.isAdFree()) {
                return@launch
            }

            Analytics.EventTracker.instance.trackAdRequest(screenName + "61ZIoXr_NcyYmA3ZHgwyJiecpFuZ3PMEQXsJJN88JHM")
            AdSlotManager.getLazyInstance().loadAd(1024, listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdObject) {
                    Analytics.EventTracker.instance.trackAdLoad(screenName + "L7ioP00PD6zlp6S8MDxPkew")
                    // With no current activity, the load is tracked but the ad is not shown.
                    val activity = ActivityTracker.instance.currentActivity ?: return
                    val layout = binding.layout
                    ad.show12(activity, layout, object : AdEventListener {
                        override fun onAdResult(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String,
                        ) {
                            // These popup callbacks only check parameters and track analytics, and
                            // they never call showResult, so the popup cannot end the dialog.
                            ParamChecker.checkParams("_F_ZeBWK1Hyk8JlAGwho_g", "pAJf9cZRBWbxibT32TW9aA", uuid, "dPv87W_k6oPszEoygQXpDg", "-NtuhYtvxiBJW6QsC0hs4g", adId, "l1QJbnugmxI3wDyn_K7SXA", "gVEAZKATVr9G4Cd0EnZQEw", requestId)
                            Analytics.EventTracker.instance.trackAdResult(screenName + "LtUTfA2NwS4OX3Pk9LzAUw")
                        }

                        override fun onAdClicked() {
                            Analytics.EventTracker.instance.trackEvent(screenName + "CyEfz93vzc3SbfIweDPymg")
                        }

                        override fun onAdClosed() {
                            Analytics.EventTracker.instance.trackEvent(screenName + "cQ9RwtZlofYRUP3xRXmrVQ")
                        }

                        // A failed popup show leaves the dialog's state unchanged.
                        override fun onAdFailed(error: AppError) {
                        }
                    })
                }

                override fun onAdFailed() {
                }

            }, scope = lifecycleScope)
        }
    }

    /**
     * Swaps the loading layout for the result layout, then dismisses after 2000 ms in
     * lifecycleScope.
     */
    private fun showResult() {
        resultShown = true
        binding.layout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE

        lifecycleScope.launch {
            delay(2000)
            dismissDialog()
        }
    }

    /**
     * Runs the same two calls as the non-push branch, but synchronously on the caller's thread.
     */
    private fun initAds() {
        TaskManager.instance.finishTask(false)
        WalletManager.shared.setLastSyncTime(TimeProvider.elapsedMillis)
    }

    private inner class AdResultListener : AdEventListener {
        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            ParamChecker.checkParams("_F_ZeBWK1Hyk8JlAGwho_g", "pAJf9cZRBWbxibT32TW9aA", uuid, "dPv87W_k6oPszEoygQXpDg", "-NtuhYtvxiBJW6QsC0hs4g", adId, "l1QJbnugmxI3wDyn_K7SXA", "gVEAZKATVr9G4Cd0EnZQEw", requestId)
            Analytics.EventTracker.instance.trackAdResult(screenName + "rx9ufJ1Z5FyEXDVM6mVbIw")
            // For example, if onAdResult arrives first, it shows the result, and the later
            // countdown finish sees resultShown already true and skips.
            if (!resultShown) {
                showResult()
            }
        }

        override fun onAdClicked() {
            Analytics.EventTracker.instance.trackEvent(screenName + "CyEfz93vzc3SbfIweDPymg")
        }

        override fun onAdClosed() {
            Analytics.EventTracker.instance.trackEvent(screenName + "cQ9RwtZlofYRUP3xRXmrVQ")

            // Count down before showing the result
            CoroutineLauncher.launch(
                8,
                lifecycleScope,
                { value ->
                    if (value == 0) {
                        // CoroutineLauncher gets 8 and lifecycleScope, and this tick callback
                        // hides countdownText when the value is 0; otherwise it writes the value
                        // as text.
                        binding.countdownText.setGone()
                    } else {
                        binding.countdownText.text = "" + value
                    }
                }) {
                // The final block still checks the flag, because onAdResult may already have shown
                // the result.
                if (!resultShown) {
                    showResult()
                }
            }
        }

        override fun onAdFailed(error: AppError) {
            // A failure goes straight to the result view, so the dialog does not stay on the
            // loading layout.
            if (!resultShown) {
                showResult()
            }
        }
    }
}
