/*
 * Shows a full-screen reward dialog that cannot be cancelled by touch or back press. It fades in
 * its content, runs a countdown, and requests an ad for slot 2000 when the continue button is
 * pressed. The fragment is its own ad-load and ad-event listener: a loaded ad goes into adLayout,
 * a reported result is forwarded to TaskManager as an AdEvent for this dialog's task position, and
 * closing schedules a slot 1020 load five seconds later. Event-bus observers for Reward and
 * TaskRecord restart collection of the shared ad-showing flow, and a TaskRecord for this position
 * leads to either an ad in adContainer or the coin reward path. A polling loop pauses and resumes
 * the countdown as the host window loses and regains focus.
 */
package app.reward.dialog

import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import ads.error.AppError as AdError
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.analytics.EventTracker as Analytics
import app.bridge.AppContextHolder
import app.context.ToastStyle as AppEnvironment
import app.context.setGone
import app.context.setVisible
import databinding.RewardDialogBinding
import app.context.ToastHelper as ErrorReporter
import eventbus.EventBus as AppScopeViewModelProvider
import eventbus.EventBus
import app.reward2.Reward
import app.reward2.TaskRecord
import app.logging.Logger
import app.model.AdEvent
import app.context.ToastHelper as Router
import state.AdState
import strings.Strings
import app.reward.task.TaskManager
import com.app.mobile.ui.core.R

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Create instances through newInstance, so that taskPosition and noviceFlag read the same argument
 * keys it writes.
 */
class RewardDialogFragment : ListenerBindingDialog<RewardDialogBinding>(), AdLoadListener,
    AdEventListener {

    /**
     * Read once, on first access. It falls back to a default when arguments are absent, and is
     * later matched against TaskRecord.position and passed to TaskManager.reportTask.
     */
    private val taskPosition by lazy {
        arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
    }
    /**
     * Defaults to false without arguments; it chooses the event prefix and whether the hand, light
     * and tip views are shown.
     */
    private val noviceFlag by lazy {
        arguments?.getBoolean(Strings.decode("", "")) ?: false
    }
    override fun getDimAmount(): Float = 0.9f

    /**
     * Set to true in initViews and then overwritten by every value emitted from
     * AdState.instance.showingFlow.
     */
    private var isShowing = false

    /**
     * While this is null, a TaskRecord for this position skips the slot lookup and goes straight
     * to launchCoinReward.
     */
    private var adSlotId: Int? = null

    companion object {
        /**
         * Values go into the fragment arguments Bundle rather than fields, because the framework
         * restores arguments when it recreates the fragment.
         */
        fun newInstance(
            taskPosition: String,
            novice: Boolean = false
        ): RewardDialogFragment {
            val bundle = Bundle()
            bundle.putString(Strings.decode("", ""), taskPosition)
            bundle.putBoolean(Strings.decode("", ""), novice)
            val dialog = RewardDialogFragment()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Lazy, so it is built by the first resume or pause call, which comes from the fade-in end or
     * the focus poller. Each tick shows 5 minus the tick value, so a tick value of 2 displays "3".
     */
    private val countdownInterval by lazy {
        Interval(4, 1, TimeUnit.SECONDS).apply {
            subscribe {
                // Checked before the text is rewritten, so the hint switches on a tick that still
                // finds "5" displayed.
                if (binding.coinNumText.text == "5") {
                    binding.hintText.setText(R.string.game_coin_came)
                }
                binding.coinNumText.text = "${5 - it.toInt()}"
            }.finish {
                binding.coinNumText.setText(R.string.let_me_see)
                binding.progressView.setVisible()
                val alphaAnimator = ObjectAnimator.ofFloat(
                    binding.countdownImageView,
                    "alpha",
                    1f, 0.1f
                )
                alphaAnimator.duration = 300
                alphaAnimator.start()

                binding.covOvertime.postDelayed({
                    binding.covOvertime.setGone()
                    binding.progressView.setGone()
                }, 500)
            }
        }
    }

    /**
     * Picks one of two encoded prefixes by noviceFlag; every analytics event name in this class
     * starts with it.
     */
    override fun eventPrefix(): String = Strings.decode(if (noviceFlag) "" else "", "")
    override fun initViews() {
        isShowing = true
        dialog?.window?.setType(99)

        collectAdFlow()

        // The block waits until the fragment is resumed. The apply below runs on the returned Job
        // at once, so markAdShown(2000) happens before the fade-in begins.
        lifecycleScope.launchWhenResumed {
            binding.contentView.setVisible()
            ValueAnimator.ofFloat(0.1f, 1f).apply {
                duration = 300
                addUpdateListener {
                    binding.contentView.alpha = animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // In novice mode the guide views appear as the fade starts: the light runs
                        // its XML animation and the hand pulses indefinitely.
                        if (noviceFlag) {
                            binding.handImageView.setVisible()
                            binding.lightImageView.setVisible()
                            binding.gameTipText.setVisible()
                            binding.hintText.setGone()
                            binding.lightImageView.startAnimation(
                                AnimationUtils.loadAnimation(
                                    requireContext(),
                                    R.anim.novice_light
                                )
                            )
                            createPulseAnimator(binding.handImageView).start()
                        }
                    }

                    // After the 300 ms fade the cancel button and hint are hidden, and the
                    // countdown becomes visible and starts.
                    override fun onAnimationEnd(animation: Animator) {
                        if (noviceFlag) {
                            binding.gameTipText.setText(R.string.novice_tip)
                        }
                        binding.hintText.setGone()
                        binding.cancelButton.setGone()
                        binding.countdownImageView.setVisible()
                        binding.coinNumText.setVisible()
                        countdownInterval.resume()
                    }
                })
            }.start()
        }.apply {
            AdSlotManager.instance.markAdShown(2000)
        }

        // Together with isCancelable, this leaves the cancel button or code as the only ways to
        // close the dialog.
        setCanceledOnTouch(false)
        isCancelable = false
        binding.continueButton.setOnClickListener {
            // Disabled to avoid duplicate loads; only onAdFailed makes it clickable again.
            it.isClickable = false
            notifyHostRefresh()
            Analytics.userAction(eventPrefix() + Strings.decode("", ""))
            Analytics.submit(eventPrefix() + Strings.decode("", ""))
            // Passing this routes the result to this fragment's onAdLoaded or no-argument
            // onAdFailed.
            AdSlotManager.instance.loadAd(
                2000,
                listener = this,
                scope = lifecycleScope
            )
        }
        binding.cancelButton.setOnClickListener {
            Analytics.userAction(eventPrefix() + Strings.decode("", ""))
            binding.cancelButton.setGone()
            val noviceState = NoviceState(noviceFlag)
            AppScopeViewModelProvider.get(EventBus::class.java)
                .postEvent(NoviceState::class.java.name, noviceState, 0L)
            // Allowing state loss lets the dismissal go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }

        // Delivered only while at least STARTED, on the main dispatcher without redispatch. Each
        // Reward event starts one more showingFlow collection after 500 ms.
        AppScopeViewModelProvider.get(EventBus::class.java).observeEvent<Reward>(
            this,
            Reward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) {
            lifecycleScope.launch {
                delay(500)
                collectAdFlow()
            }
        }
        AppScopeViewModelProvider.get(EventBus::class.java).observeEvent<TaskRecord>(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { record ->
            lifecycleScope.launch {
                delay(500)
                collectAdFlow()
            }
            // Only records for this dialog's position are acted on. If a slot id is set and has an
            // ad for size 0×0, that ad is shown in adContainer with coin reward as the failure
            // fallback, and the return skips the direct coin reward below.
            if (record.position == taskPosition) {
                if (adSlotId != null) {
                    if (AdSlotManager.instance.hasAdForSize(adSlotId!!, 0, 0)) {
                        AdSlotManager.instance.loadAd(
                            adSlotId!!,
                            listener = object : AdLoadListener {
                                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                    activity?.let {
                                        adFlyweight.show12(it, binding.adContainer, null)
                                    }
                                }

                                override fun onAdFailed() {
                                    launchCoinReward(record.reward)
                                }
                            }, scope = lifecycleScope
                        )
                        return@observeEvent
                    }
                }
                launchCoinReward(record.reward)
            }

        }

        // Polls window focus every 100 ms while the lifecycle is at least CREATED, and
        // repeatOnLifecycle cancels the loop when it drops below that. focused starts true, so a
        // window that is unfocused at first poll pauses the countdown.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                var focused = true
                while (true) {
                    delay(100)
                    activity?.window?.decorView?.let {
                        // handleWindowFocus runs only when focus changes, not on every poll.
                        if (it.hasWindowFocus() != focused) {
                            focused = it.hasWindowFocus()
                            handleWindowFocus(focused)
                        }
                    }

                }
            }
        }
    }

    /**
     * Waits until resumed, labels the continue button with the amount (30 becomes "30 coins"), and
     * loads slot 1020. The fragment is passed as the event listener, so its onAdResult and
     * onAdClosed run for that ad; a failure only refreshes the host.
     */
    private fun launchCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            binding.continueButton.text = "${coinNum} coins"
            AdSlotManager.instance.loadAd(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        activity?.let {
                            adFlyweight.show12(it, binding.adLayout, this@RewardDialogFragment)
                        }
                    }

                    override fun onAdFailed() {
                        notifyHostRefresh()
                    }
                },
                scope = lifecycleScope,
            )
        }
    }

    /**
     * Keeps the countdown from advancing while another window holds focus; it continues from where
     * it paused when focus returns.
     */
    private fun handleWindowFocus(focused: Boolean) {
        if (focused) {
            Logger.log(Strings.decode("", ""))
            countdownInterval.resume()
        } else {
            Logger.log(Strings.decode("", ""))
            countdownInterval.pause()
        }
    }

    /**
     * collect suspends until lifecycleScope is cancelled, so every call leaves one more collector
     * running for the fragment's lifetime.
     */
    private fun collectAdFlow() {
        lifecycleScope.launch {
            AdState.instance.showingFlow.collect {
                isShowing = it
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }

    /**
     * Handles the slot 2000 load started by the continue button. It shows the ad with this
     * fragment as event listener, notifies adShowListener, then marks slot 1020 as shown.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        notifyHostRefresh()
        Analytics.adLoaded(eventPrefix() + Strings.decode("", ""))
        activity?.let {
            adFlyweight.show12(it, binding.adLayout, this)
            adShowListener?.onShow()
        }
        AdSlotManager.instance.markAdShown(1020)
    }

    /**
     * Re-enabling the continue button lets the user retry after a failed load.
     */
    override fun onAdFailed() {
        Router.navigate(Strings.decode("", ""))
        notifyHostRefresh()
        binding.continueButton.isClickable = true
    }

    /**
     * getDimension returns pixels as a Float; toInt truncates it to the height passed for slot
     * 1041.
     */
    fun loadBannerAd() {
        AdSlotManager.instance.loadAdWithSize(
            1041,
            resources.getDimension(R.dimen.ad_banner_height).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    activity?.let {
                        adFlyweight.show12(it, binding.adContainer, null)
                    }
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope,
        )
    }

    /**
     * This overload comes from AdEventListener and is separate from the no-argument AdLoadListener
     * failure.
     */
    override fun onAdFailed(adError: AdError) {
        ErrorReporter.report("", "", AppEnvironment)
    }

    /**
     * Validates the ad identifiers, then reports the task for this dialog's position. The AdEvent
     * carries every callback value except requestId.
     */
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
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
        Analytics.adResult(eventPrefix() + Strings.decode("", ""))
        showHintText(Strings.decode("", ""))
        TaskManager.reportTask(
            taskPosition,
            AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime,
            )
        )
    }

    /**
     * Returns an unstarted animator that scales every given view between 1 and 1.1, reversing each
     * 500 ms without end.
     */
    private fun createPulseAnimator(vararg views: View): Animator {
        // 创建放大动画
        val scaleUp = ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                views.forEach { view ->
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE//执行次数
            duration = 500
        }

        return scaleUp
    }

    /**
     * Preloads the banner slot 1041 through the application context. After 5 s, unless ad-free,
     * slot 1020 is loaded with a null event listener, so that ad does not call back into
     * onAdResult or onAdClosed.
     */
    override fun onAdClosed() {
        Analytics.adClosed(eventPrefix() + Strings.decode("", ""))
        AdSlotManager.instance.preloadAdWithSize(
            1041,
            AppContextHolder.context!!.resources.getDimension(R.dimen.ad_banner_height).toInt(),
            0
        )
        lifecycleScope.launch {
            delay(5000)
            if (!AdFreeChecker.isAdFree()) {
                Analytics.submit(eventPrefix() + Strings.decode("", ""))
                AdSlotManager.instance.loadAd(
                    1020,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            activity?.let {
                                adFlyweight.show12(it, binding.adLayout, null)
                            }
                        }

                        override fun onAdFailed() {
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    override fun onAdClicked() {

    }
}
