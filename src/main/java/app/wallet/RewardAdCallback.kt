/*
 * Reacts to a completed reward ad for RewardActivity. After checking the ad identifiers, it hides
 * the loading indicator, schedules the task reset, disables the refresh button and stops its
 * pulse. It then shows an AnimatedDialogFragment that can launch a further ad. Ad failures are
 * only reported, and close and click events are ignored.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.bridge.AppContextHolder
import app.context.truncateToHour
import com.app.mobile.ui.core.R
import app.context.ToastHelper as ErrorReporter
import strings.StringDecoder
import app.reward.task.TaskManager
import app.net.TimeUtil

class RewardAdCallback(
    private val activity: RewardActivity
) : AdEventListener {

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

        activity.hideAdLoading()
        // The next reset lies one day (86400000 ms) after the truncated current time
        TaskManager.instance.setZeroTime(truncateToHour(TimeUtil.instance.currentTimeMillis()) + 86400000)
        
        activity.binding.refreshButton.setImageResource(R.drawable.Ek401kk5kkE)
        activity.binding.refreshButton.isEnabled = false
        activity.pulseAnimator.end()
        
        AnimatedDialogFragment().apply {
            // Inside apply, plain this is the dialog, so the labelled reference is needed to reach
            // the callback's activity.
            adLauncher = ActivityAdLauncher(this, this@RewardAdCallback.activity)
        }.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onAdFailed(adError: AppError) {
        ErrorReporter.report("", "", AppContextHolder.context)
    }

    override fun onAdClosed() {}
    override fun onAdClicked() {}
}

/**
 * Aliases the dialog's dismissListener, so assigning adLauncher above stores the launcher in that
 * listener.
 */
private var AnimatedDialogFragment.adLauncher: app.config.ActivityCallback?
    get() = dismissListener
    set(value) {
        dismissListener = value
    }
