/*
 * Shows a reward dialog that counts up a reward figure, plays prompt sounds and lets the user
 * either watch a rewarded video or claim a reward that is already available. A click with no
 * reward yet shows loading, loads an ad for slot 2001 and shows it once at least two seconds have
 * passed since the click. A completed ad reports an AdEvent to TaskManager and refreshes the task.
 * A matching TaskRecord from the event bus then marks the reward available, so the next click
 * dismisses the dialog.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import anim.NumberTextAnimations
import anim.NumberTextView
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdHandle
import app.ads2.ParamChecker
import app.analytics.EventTracker as Analytics
import app.animation.createHandWaveAnimator
import app.animation.createShrinkAnimator
import app.context.CoroutineLauncher
import app.context.ToastStyle as ToastDefaults
import app.context.setGone
import app.model.AdEvent
import app.reward.task.RewardCallback
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import com.app.mobile.ui.core.R
import databinding.RewardDialogBinding
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import media.RawPlayer
import strings.Strings
import app.context.ToastHelper

/**
 * Acts as its own ad load listener, ad event listener and reward callback, so ad results come back
 * to the overrides below.
 */
class RewardAdDialog : BaseBindingActivity<RewardDialogBinding>(), 
    AdLoadListener, AdEventListener, RewardCallback {

    /**
     * Decides what a button click does; it starts from the arguments and is set to true again in
     * onRewardAvailable.
     */
    private var rewardAvailable: Boolean = false
    /**
     * Elapsed-realtime timestamp of the click that requested the video ad; onAdLoaded measures the
     * minimum loading time from it.
     */
    private var lastClickTime: Long = 0L

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun getStatusBarColor(): Int {
        return Color.WHITE
    }

    override fun getNavigationBarColor(): Int {
        return Color.WHITE
    }

    override fun initViews() {
        // Get arguments
        val rewardNumber = arguments?.getInt(Strings.decode("", ""), 0) ?: 0

        // Initialize UI state
        rewardAvailable = arguments?.getBoolean(Strings.decode("", ""), false) ?: false
        
        // Touches outside and back presses do not close the dialog; it is closed through
        // dismissAllowingStateLoss when a reward is claimed.
        setCanceledOnTouch(false)
        setCancelable(false)

        // Configure animations
        startButtonAnimation(binding.button)
        startHandAnimation(binding.leftImage, binding.rightImage)
        
        // Set button state based on reward availability
        if (rewardAvailable) {
            // Waits until the dialog is resumed, then plays the received sound and the claim
            // prompt 1600 ms apart.
            lifecycleScope.launchWhenResumed {
                binding.hintView.setGone()
                binding.button.setImageResource(R.drawable.btn_claim_reward)
                RawPlayer.instance.play(R.raw.sound_reward_received)
                delay(1600)
                RawPlayer.instance.play(R.raw.sound_claim_prompt)
            }
        } else if (rewardNumber == 8888) {
            // A rewardNumber of exactly 8888 selects the special image and sound instead of the
            // watch-video ones.
            RawPlayer.instance.play(R.raw.sound_special_reward)
            binding.button.setImageResource(R.drawable.btn_special_reward)
        } else {
            RawPlayer.instance.play(R.raw.sound_watch_video)
            binding.button.setImageResource(R.drawable.btn_watch_video)
        }

        // Animate number display
        animNumberText(0f, rewardNumber / 100F, 1500, binding.numberText)
        
        // Set click listener
        binding.button.setOnClickListener { onButtonClick(it) }
        
        // Start auto-click after delay
        startClick(3)
        
        // Preload advertisements
        AdSlotManager.instance.loadAdDefault(2001)
        // Slots 2001 and 1020 are preloaded; slot 2001 is requested again when the button is
        // clicked.
        AdSlotManager.instance.loadAdDefault(1020)
        
        // Set up reward subscription
        subscribeRewardEvents(rewardNumber)

        // Load the advertisement shown in the ad container
        loadGameAd()
    }

    /**
     * Animates the figure with an accelerating curve, so it starts slowly and speeds up; for
     * example, rewardNumber 250 counts from 0 to 2.5 over 1500 ms.
     */
    private fun animNumberText(from: Float, to: Float, duration: Long, textView: NumberTextView) {
        val animator = ValueAnimator.ofFloat(from, to).setDuration(duration)
        animator.interpolator = AccelerateInterpolator()
        val format: String = "${Strings.decode("", "")}${Strings.decode("", "")}";
        animator.addUpdateListener(NumberTextAnimations.NumberUpdateListener(textView, format))
        animator.start()
    }

    private fun startHandAnimation(leftImage: AppCompatImageView, rightImage: AppCompatImageView) {
        val animatorSet = createHandWaveAnimator(leftImage,rightImage)
        animatorSet.start()
    }

    private fun startButtonAnimation(button: AppCompatImageView) {
        val animatorSet = createShrinkAnimator(button)
        animatorSet.start()
    }

    private fun onButtonClick(button: View) {
        // Blocks repeated taps while the ad loads; onRewardAvailable makes the button clickable
        // again.
        button.isClickable = false
        if (!rewardAvailable) {
            Analytics.instance.trackClick(Strings.decode("", ""))
            RawPlayer.instance.play(R.raw.sound_click)
            showLoading()
            lastClickTime = SystemClock.elapsedRealtime()
            // Passing this as the listener routes the outcome to onAdLoaded or onAdFailed below.
            AdSlotManager.instance.loadAdSuspended(2001, listener = this, scope = lifecycleScope)
        } else {
            Analytics.instance.trackClick(Strings.decode("", ""))
            dismissAllowingStateLoss()
        }
    }

    private fun loadGameAd() {
        val height = resources.getDimension(R.dimen.ad_container_height).toInt()
        // Shows slot 1041 in adContainer at the dimension's height; a failed load leaves the
        // container empty.
        AdSlotManager.instance.loadAd(1041, height, 0, object : AdLoadListener {
            override fun onAdLoaded(adHandle: AdHandle) {
                adHandle.show(requireActivity(), binding.adContainer, null)
            }

            override fun onAdFailed() {

            }
        }, lifecycleScope)
    }

    private fun subscribeRewardEvents(rewardNumber: Int) {
        val eventBus = EventBusProvider.instance.get(EventBus::class.java)
        // Events are delivered from STARTED on the main dispatcher, and only a TaskRecord whose
        // position matches the decoded key starts the reward flow.
        eventBus.observeEvent(this, TaskRecord::class.java.name, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false) { event: TaskRecord ->
                when (event.position) {
                    Strings.decode("", "") -> {
                        // Waits until the dialog is resumed, then waits another 700 ms in
                        // onReceiveReward before unlocking the reward.
                        lifecycleScope.launchWhenResumed {
                            onReceiveReward(event, rewardNumber)
                        }
                    }
                }
            }
    }

    private suspend fun onReceiveReward(event: TaskRecord, rewardNumber: Int) {
        delay(700)
        onRewardAvailable(rewardNumber, event)
    }

    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        // Validates the ad identifiers before the reward is tracked and reported.
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.instance.trackAdReward(Strings.decode("", ""))
        // Builds the AdEvent from the callback arguments, then onTaskRefresh reports to the task
        // store.
        TaskManager.instance.userStats.reportTask(Strings.decode("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
        onTaskRefresh()
    }

    override fun onAdFailed(adError: AppError) {
        // Not implemented
    }

    override fun onAdLoaded(adHandle: AdHandle) {
        lifecycleScope.launchWhenResumed {
            val curTime = SystemClock.elapsedRealtime()
            // Despite its name, this value is the time already elapsed since the click.
            val timeRemaining = curTime - lastClickTime
            // Keep the loading state visible for at least two seconds after the click
            if (timeRemaining < 2000L) {
                // Example: if the ad loads 600 ms after the click, the code waits 1400 ms more; if
                // it loads after 2500 ms, it shows at once.
                delay(2000 - (curTime - lastClickTime))
            }
            requestCancel()
            // Passing this@RewardAdDialog as the event listener sends the result, close and click
            // callbacks back to this dialog.
            adHandle.show(requireActivity(), binding.rootLayout, this@RewardAdDialog)
        }
    }

    override fun onAdFailed() {
        // Clears the pending state before the failure toast is shown.
        requestCancel()
        ToastHelper.showLongToast("", "", ToastDefaults)
    }

    override fun onAdClosed() {
        // Closing the ad hides the loading view before requestCancel is called.
        cancelAdLoad()
        Analytics.instance.trackAdClose(Strings.decode("", ""))
        requestCancel()
    }

    override fun onAdClicked() {
        Analytics.instance.trackAdClick(Strings.decode("", ""))
    }

    override fun onError(code: Int, message: String) {
        // Not implemented
    }

    override fun onReward(rewardCoinNumber: Long) {
        // Not implemented
    }

    private suspend fun onRewardAvailable(rewardNumber: Int, event: TaskRecord) {
        // From here on, a click takes the claim branch in onButtonClick and dismisses the dialog.
        rewardAvailable = true
        requestConfirm()
        // Example: rewardNumber 250 and event.reward 50 count from 2.5 to 3.0 over 1200 ms.
        animNumberText(rewardNumber / 100F, (rewardNumber + event.reward) / 100F, 1200, binding.numberText);

        binding.hintView.setGone()
        binding.button.setImageResource(R.drawable.btn_claim_reward);
        // Re-enables the button that onButtonClick disabled, so the claim click can go through.
        binding.button.isClickable = true;
        RawPlayer.instance.play(R.raw.sound_reward_received);

        // Play sound effect
        delay(1600);
        RawPlayer.instance.play(R.raw.sound_claim_prompt);

        // Start auto-click after delay
        startClick(3);
    }

    fun onTaskRefresh() {
        // Runs once the dialog is resumed; it is called both after an ad result and from initView.
        lifecycleScope.launchWhenResumed {
            showHintText(Strings.decode("", ""))
            TaskManager.instance.taskStore.reportTask(Strings.decode("", ""))
        }
    }

    fun getSourceTag(): String {
        return Strings.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    private fun startClick(seconds: Int) {
        // Each run of the block performs a button click, so the dialog acts through onButtonClick
        // without a tap.
        CoroutineLauncher.launchRepeating(seconds, lifecycleScope, {}) {
            binding.button.performClick();
        }
    }

    /**
     * Delegates to onTaskRefresh, which shows the hint and reports to the task store.
     */
    override fun initView() = onTaskRefresh()

    /**
     * Cancelling the ad load here only hides the loading view.
     */
    private fun cancelAdLoad() = hideLoading()
}
