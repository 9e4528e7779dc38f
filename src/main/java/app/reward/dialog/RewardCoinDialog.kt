/*
 * Shows a full-screen coin reward dialog that counts up the coins earned, offers a rewarded ad to
 * earn more and plays an exit animation before closing. The dialog preloads and shows ads through
 * AdSlotManager and receives their callbacks as AdLoadListener and AdEventListener. A finished ad
 * is reported to TaskManager under taskPosition. A TaskRecord arriving on EventBus for the same
 * position marks the reward claimed, raises coinCount and animates the counter. On dismissal the
 * final coinCount is posted as a CoinAmount event, together with a WalletPlaceholder event, for
 * other screens.
 */
package app.reward.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.animation.createDialogAnimator
import app.animation.createHandWaveAnimator
import app.animation.createShrinkAnimator
import app.bridge.AppContextHolder
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import app.dialog.databinding.DialogRewardCoinBinding
import eventbus.EventBus
import app.model.AdEvent
import app.reward.task.CoinAmount
import app.reward.task.RewardCallback
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.wallet.WalletPlaceholder
import app.window.WindowHelper
import anim.NumberUpdateListener
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class RewardCoinDialog : ListenerBindingDialog<DialogRewardCoinBinding>(), AdLoadListener, AdEventListener,
    RewardCallback {
    /**
     * Key that matches incoming TaskRecord events and ad reports to this dialog; read from the
     * arguments in initViews.
     */
    private var taskPosition: String = ""
    /**
     * Running coin total, seeded from the arguments, raised by each matching TaskRecord reward and
     * published on dismiss.
     */
    private var coinCount = 0
    /**
     * Once true, the main button closes the dialog instead of requesting another ad.
     */
    private var rewardClaimed = false

    companion object {
        /**
         * Builds the dialog with its coin count and optional position in the argument bundle; a
         * null position is replaced by a decoded default when initViews reads it.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardCoinDialog {
            val dialog = RewardCoinDialog()
            dialog.arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), coinNum)
                putString(StringDecoder.decode("", ""), taskPosition)
            }
            return dialog
        }
    }


    /**
     * Width and height both fill the window, and getDimAmount turns off background dimming.
     */
    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardCoinBinding {
        return DialogRewardCoinBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // coin
        coinCount = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringDecoder.decode("", ""))?: StringDecoder.decode("", "")
        // Outside touches and back presses cannot close the dialog, so it closes only through the
        // close button or the claimed main button, both via the animated dismissAllowingStateLoss.
        setCanceledOnTouch(false)
        setCancelable(false)


        // scale animation
        val buttonAnimator = createShrinkAnimator(binding.watchAdButton)

        val handAnimator = createHandWaveAnimator(binding.coinIcon, binding.coinGlow)

        val dialogAnimator = createDialogAnimator(binding.coinLayer)

        // Once the dialog is shown, start the inner animations and preload the reward ad
        dialogAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {

            }

            // The button pulse, the hand wave and the reward-ad preload begin only after the
            // entrance animation has finished.
            override fun onAnimationEnd(animation: Animator) {
                buttonAnimator.start()
                handAnimator.start()
                AdSlotManager.getLazyInstance()
                    .loadAdWithDefaults(2000)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

        // Start dialog animation
        dialogAnimator.start()


        // set button background
        binding.watchAdButton.setImageResource(R.drawable.btn_watch_ad)

        // count income
        lifecycleScope.launch {
            // The close button stays hidden for the first 250 ms.
            delay(250)
            binding.closeButton.setVisible()
            // Animates the label from 0 to the value CountMoney.computeCoinValue derives from
            // coinCount, accelerating over 1200 ms.
            val animator = ValueAnimator.ofFloat(
                0f,
                CountMoney.computeCoinValue(TaskManager.getInstance(), coinCount.toFloat())
            )
                .setDuration(1200).apply {
                    this.interpolator = AccelerateInterpolator()
                    addUpdateListener(
                        NumberUpdateListener(
                            binding.coinText,
                            StringDecoder.decode("", "") + StringDecoder.decode("", "")+""
                        )
                    )
                }
            animator.start()
        }
        // click event
        var lastClickTime = 0L
        binding.watchAdButton.setOnClickListener {
            // Ignores clicks within 700 ms of the last ad request; for example, a request at 1000
            // ms blocks a click at 1500 ms but accepts one at 1800 ms. The timestamp is only
            // updated on the ad-request branch.
            if (SystemClock.elapsedRealtime() - lastClickTime > 700){
                if (rewardClaimed){
                    dismissAllowingStateLoss()
                }else{
                    lastClickTime = SystemClock.elapsedRealtime()
                    showHintText(StringDecoder.decode("", ""))
                    // This dialog is the listener, so onAdLoaded shows the ad and the error
                    // callbacks report failures.
                    AdSlotManager.getLazyInstance()
                        .loadAd(
                            2000,
                            listener = this, scope = lifecycleScope
                        )
                }
            }
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Loads a separate ad into adContainer, which is shown only after it loads and hidden
        // again when that ad fails or reports a result.
        AdSlotManager.getLazyInstance()
            .loadAd(
                1041,
                resources.getDimension(R.dimen.dialog_ad_width).toInt(),
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        binding.adContainer.setVisible()
                        adFlyweight.show12(requireActivity(), binding.adContainer, object : AdEventListener {
                            override fun onAdClicked() {

                            }

                            override fun onAdClosed() {

                            }

                            override fun onAdFailed(adError: AppError) {
                                binding.adContainer.setGone()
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
                                binding.adContainer.setGone()
                            }

                        })
                    }

                    override fun onAdFailed() {

                    }

                }, lifecycleScope
            )

        // Observes TaskRecord events while the dialog is at least STARTED and delivers them on the
        // main thread.
        EventBus.getInstance()
            .observe<TaskRecord>(
                this, TaskRecord::class.java.name, Lifecycle.State.STARTED,
                Dispatchers.Main.immediate, false
            ) {
                // Only records for this dialog's position count; records for other positions are
                // ignored.
                if (it.position == taskPosition){
                    rewardClaimed = true
                    binding.watchAdButton.setImageResource(R.drawable.btn_collect_reward)
                    binding.doneIcon.setImageResource(R.drawable.ic_reward_done)
                    requestHostConfirm()
                    // After 250 ms, animates from the old total to the new one over 1000 ms;
                    // coinCount is raised only after the animator is built, so the start value
                    // still uses the previous total.
                    lifecycleScope.launch {
                        delay(250)
                        val animator = ValueAnimator.ofFloat(
                            CountMoney.computeCoinValue(TaskManager.getInstance(), coinCount.toFloat()),
                            CountMoney.computeCoinValue(TaskManager.getInstance(), (coinCount+it.reward).toFloat())
                        )
                            .setDuration(1000).apply {
                                this.interpolator = AccelerateInterpolator()
                                addUpdateListener(
                                    NumberUpdateListener(
                                        binding.coinText,
                                        StringDecoder.decode("", "") + StringDecoder.decode("", "")+""
                                    )
                                )
                            }
                        animator.start()
                        coinCount += it.reward
                    }
                }
            }
    }

    /**
     * Hides the close button and shrinks coinLayer from full size to zero over 300 ms before the
     * real dismissal.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.setGone()
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.addUpdateListener {
            val alpha = it.animatedValue as Float
            binding.coinLayer.scaleX = alpha
            binding.coinLayer.scaleY = alpha
        }
        alphaAnimator.duration = 300
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Must call the superclass version, because calling this override again would
                // restart the shrink animation instead of closing.
                super@RewardCoinDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        alphaAnimator.start()

    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen awake each time the dialog resumes.
        WindowHelper.keepScreenOn(requireActivity(), true)
    }

    /**
     * Notifies rewardListener, then posts the final coin total and a wallet event with no delay so
     * that other screens can refresh.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        
        EventBus.getInstance().postDelayed(
            CoinAmount::class.java.name, CoinAmount(coinCount),
            0
        )
        EventBus.getInstance().postDelayed(
            WalletPlaceholder::class.java.name, WalletPlaceholder(),
            0
        )
        super.onDismiss(dialog)
    }

    /**
     * Called when the rewarded ad shown from onAdLoaded finishes. The ad details are forwarded to
     * TaskManager under taskPosition; a matching TaskRecord later arriving at the observer in
     * initViews updates the UI.
     */
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintText(StringDecoder.decode("", ""))
        TaskManager.getInstance().reportTask(
            taskPosition,
            AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun onAdClicked() {

    }

    /**
     * Starts loading another ad with default settings as soon as the shown ad closes.
     */
    override fun onAdClosed() {
        AdSlotManager.getLazyInstance()
            .loadAdWithDefaults(1040, resources.getDimension(
                R.dimen.dialog_ad_width).toInt(), 0)
    }

    /**
     * The three failure callbacks each show the same error toast and call requestHostConfirm.
     */
    override fun onAdFailed() {
        ToastHelper.showError(StringDecoder.decode("", ""))
        requestHostConfirm()
    }

    override fun onError(code: Int, message: String) {
        ToastHelper.showError(StringDecoder.decode("", ""))
        requestHostConfirm()
    }

    override fun onAdFailed(adError: AppError) {
        ToastHelper.showError(StringDecoder.decode("", ""))
        requestHostConfirm()

    }

    /**
     * Calls requestHostConfirm, then shows the loaded ad over rootLayout with this dialog as the
     * event listener, so onAdResult, onAdClosed and onAdFailed(AppError) return here.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostConfirm()
        adFlyweight.show12(requireActivity(), binding.rootLayout, this)
    }

    override fun onReward(rewardCoinNumber: Long) {

    }

}
