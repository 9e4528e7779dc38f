/*
 * Shows a reward dialog whose claim button, tapped by the user or clicked automatically when a
 * countdown ends, starts two ad lookups at once and shows the first non-null result. A shimmer and
 * a shrink animation run while it waits. The nested listener follows the shown ad: it logs
 * analytics, stores the ad's details in FirstTaskManager.config, re-enables the button on failure,
 * and on close dismisses the dialog and preloads slot 1040.
 */
package ad.dialog

import ads.error.AppError
import ad.manager.AdSlotManager as AdLoader
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.analytics.EventTracker as Analytics
import app.config.BaseBindingDialogFragment
import app.bridge.AppContextHolder
import app.context.setGone
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createPrimaryDialog
import com.app.mobile.ui.core.databinding.DialogRewardBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import strings.StringDecoder

class RewardDialog : BaseBindingDialogFragment<RewardDialog, DialogRewardBinding>() {

    private val loadingDialog by lazy { createPrimaryDialog() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        requestAdOnce()
        return binding().root
    }

    override fun DialogRewardBinding.initView() {
        rewardAdLoading.startShimmer()
        claimButton.setOnClickListener {
            // Hiding the reward view and turning off clickability stops a second tap, or the
            // countdown's auto-click, from starting another lookup until onAdFailed turns it back
            // on.
            binding().rewardAdReward.setGone()
            binding().claimButton.isClickable = false
            lifecycleScope.launch {
                // Both lookups start together, but the internal one is awaited first, so the
                // external ad is used only when the internal result is null; if both are null
                // nothing is shown.
                val internalAd = async { awaitInternalAd() }
                val externalAd = async { awaitExternalAd() }
                (internalAd.await() ?: externalAd.await())
                    ?.showAd(this@RewardDialog, RewardAdEventListener(this@RewardDialog))
            }
        }
        // Shrinks the reward layout from full size to half over 500 ms, slowing towards the end.
        ValueAnimator.ofFloat(1f, 0.5f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                binding().rewardScaleLayout.scaleX = animatedValue as Float
                binding().rewardScaleLayout.scaleY = animatedValue as Float
            }
            start()
        }
        // Counts down on the text and claims automatically once it ends
        countDown(paramInt("adShowCountdown", 3), { seconds ->
            if (seconds == 0) {
                binding().countdownText.setGone()
            } else {
                binding().countdownText.text = seconds.toString() + StringDecoder.decode("", "")
            }
        }, {
            val view = binding().claimButton
            // The auto-claim is skipped when the button is no longer clickable, since a tap has
            // already started a lookup.
            if (view.isClickable) {
                view.performClick()
            }
        })
    }

    private class RewardAdEventListener(private val rewardDialog: RewardDialog) : AdEventListener {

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
                "", "", uuid, "", "", adId, "", "", requestId
            )
            Analytics.trackAdShow(StringDecoder.decode("", ""))
            // Each shown ad replaces the previous value in this shared config.
            FirstTaskManager.config = AdEvent(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        }

        override fun onAdClicked() {
            Analytics.trackAdClick(StringDecoder.decode("", ""))
        }

        override fun onAdFailed(adError: AppError) {
            rewardDialog.loadingDialog.dismissAllowingStateLoss()
            ErrorReporter.report("", "", AppContextHolder)
            // The button becomes usable again for a retry, while the reward view stays hidden.
            rewardDialog.binding().claimButton.isClickable = true
        }

        override fun onAdClosed() {
            rewardDialog.loadingDialog.dismissAllowingStateLoss()
            rewardDialog.dismissDialog()
            Analytics.trackAdClose(StringDecoder.decode("", ""))
            // Preloading runs in the dialog's lifecycle scope after dismissDialog, with the width
            // taken from the reward_ad_width dimension in pixels and truncated to an Int.
            rewardDialog.lifecycleScope.launch {
                AdLoader.instance.preload(
                    1040,
                    rewardDialog.resources.getDimension(R.dimen.reward_ad_width).toInt()
                )
            }
        }
    }

}
