/*
 * Presents a full-screen loading dialog that cannot be cancelled. It plays entrance animations,
 * then loads and shows an ad for slot 2001 when the button is tapped or when a countdown finishes.
 * The load runs through AdSlotManager with callbacks in lifecycleScope, while a second dialog from
 * createPrimaryDialog covers the wait and is dismissed when the ad closes or fails. An ad result
 * reports a task to TaskManager and closes this dialog through initView. Closing the ad refreshes
 * other slots and, after a wait and unless the user is ad-free, shows a slot 1022 ad in the same
 * container. The button's isClickable flag keeps the flow from starting twice.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker.checkParams as requireParamsNotNull
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import app.analytics.EventTracker
import app.bridge.AppContextHolder
import app.context.Countdown
import app.context.setGone
import app.context.setInvisible
import app.context.setVisible
import app.model.AdEvent
import app.reward.dialog.AdFreeChecker
import app.reward.task.TaskManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createPrimaryDialog
import com.app.mobile.ui.core.restoreOrientation
import app.config.ActivityTracker
import app.config.AppConfigManager
import databinding.AdFragment
import ads.error.AppError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.context.ToastHelper as ErrorReporter
import strings.Strings

class AdLoadingDialog : BaseBindingActivity<AdFragment>() {
    /**
     * Created lazily on first use. The same instance is shown when loading starts and dismissed on
     * ad close, on a show failure or on a load failure.
     */
    private val adManager by lazy { createPrimaryDialog() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdFragment.inflate(inflater, container, false)

    override fun initViews() {
        // Touches outside the dialog and back presses cannot dismiss it, so only the ad callbacks
        // close it, through initView.
        setCanceledOnTouch(false)
        setCancelable(false)
        // The entrance animations run in lifecycleScope, so the delay does not block the main
        // thread and the sequence stops if the lifecycle ends.
        lifecycleScope.launch {
            binding.loadingView.setVisible()
            binding.loadingLottie.setAnimationAsset(Strings.decode("", ""))
            binding.loadingLottie.setImagesFolder(Strings.decode("", ""))
            binding.loadingLottie.playAnimation()
            // The bounce layer appears 90 ms after the loading animation starts.
            delay(90)
            binding.bounceLayer.setVisible()
            // The scale overshoots to 1.1, dips to 0.9 and settles at 1.0 over 750 ms. Only when
            // this finishes do the success animation and the button pulse start.
            ValueAnimator.ofFloat(0.35f, 1.1f, 0.9f, 1.0f).apply {
                duration = 750L
                addUpdateListener {
                    binding.bounceLayer.scaleX = animatedValue as Float
                    binding.bounceLayer.scaleY = animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.successLottie.setVisible()
                        binding.successLottie.playAnimation()
                        createPulseAnimator(binding.pulseLayer).start()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
            // Fades the title, count and bottom views from 0 to 1 over 150 ms, running alongside
            // the bounce.
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150L
                addUpdateListener {
                    binding.titleView.alpha = animatedValue as Float
                    binding.countText.alpha = animatedValue as Float
                    binding.bottomView.alpha = animatedValue as Float
                }
                start()
            }
        }
        // Shows shownCount divided by maxCount as float text; for example, 3 and 4 give "0.75".
        binding.countText.text =
            (AppConfigManager.instance.settings.let { it.shownCount.toFloat() / it.maxCount }).toString()
        binding.actionButton.setOnClickListener {
            // Clearing isClickable blocks repeated taps and also makes the countdown's automatic
            // click skip. The failure callbacks set it back to true so the user can retry.
            it.isClickable = false
            createPulseAnimator(binding.pulseLayer).cancel()
            binding.successLottie.setGone()
            loadAndShowAd()
        }
        // Counts down from 7. A tick of 0 hides the countdown text, and any other tick shows the
        // number followed by a decoded suffix. The final block presses the button only if it is
        // still clickable.
        Countdown.instance.startCountdown(7, lifecycleScope, {
            if (it == 0) {
                binding.countdownText.setGone()
            } else {
                binding.countdownText.text = "$it" + Strings.decode("", "")
            }
        }) {
            binding.actionButton.run {
                if (isClickable) performClick()
            }
        }
        setCanceledOnTouch(false)
        setCancelable(false)
    }

    /**
     * Marks the current task finished with true, restores the host activity's orientation, and
     * dismisses with state loss allowed so the dismissal does not throw after the state has been
     * saved.
     */
    override fun initView() {
        lifecycleScope.launch {
            TaskManager.instance.finishTask(true)
        }
        activity?.run { restoreOrientation(this) }
        dismissAllowingStateLoss()
    }

    /**
     * Returns an animator that has not been started, so the caller must call start(). It scales
     * every given view from 1 to 0.9 and back, 500 ms each way, repeating forever.
     */
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        return ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scale = animatedValue as Float
                buttonViews.forEach {
                    it.scaleX = scale
                    it.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * Shows the waiting dialog, hides the ad container and records the request before loading slot
     * 2001. All nested callbacks use this fragment's lifecycleScope.
     */
    private fun loadAndShowAd() {
        adManager.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        binding.adContainer.setInvisible()
        EventTracker.instance.trackAdRequest(Strings.decode("", ""))

        AdSlotManager.getInstance().loadAd(2001, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: LoadedAd) {
                EventTracker.instance.trackAdLoaded(Strings.decode("", ""))
                // As soon as slot 2001 loads, slot 1022 is refreshed.
                AdSlotManager.getInstance().refreshAdSlot(1022)
                lifecycleScope.launch {
                    // Waits one second, then shows the ad in the activity the tracker reports as
                    // current. If there is none, nothing is shown.
                    delay(1000)
                    ActivityTracker.getInstance().currentActivity?.run {
                        adFlyweight.show(this, binding.adContainer, object : AdEventListener {
                            override fun onAdClicked() {
                                EventTracker.instance.trackAdClick(Strings.decode("", ""))
                            }

                            override fun onAdClosed() {
                                // The host is asked to cancel before the waiting dialog is
                                // dismissed.
                                resetLoading()
                                EventTracker.instance.trackAdClose(Strings.decode("", ""))
                                adManager.dismissAllowingStateLoss()
                                lifecycleScope.launch {
                                    // The offset is the ad_slot_offset dimension in pixels,
                                    // truncated to an int; for example, 48.6 becomes 48.
                                    AdSlotManager.getInstance()
                                        .refreshAdSlot(1040, resources.getDimension(R.dimen.ad_slot_offset).toInt())
                                    AdSlotManager.getInstance().refreshAdSlot(1020)
                                    // A follow-up ad is requested only after 5000 ms, and only if
                                    // the user is not ad-free at that moment.
                                    delay(5000)
                                    if (AdFreeChecker.isAdFree()) return@launch
                                    EventTracker.instance.trackAdRequest(Strings.decode("", ""))
                                    // The slot 1022 ad is shown in the same adContainer used by
                                    // the first ad.
                                    AdSlotManager.getInstance().loadAd(1022, listener = object : AdLoadListener {
                                        override fun onAdLoaded(adFlyweight: LoadedAd) {
                                            EventTracker.instance.trackAdLoaded(Strings.decode("", ""))
                                            ActivityTracker.getInstance().currentActivity?.run {
                                                adFlyweight.show(
                                                    this, binding.adContainer,
                                                    object : AdEventListener {
                                                        override fun onAdResult(
                                                            uuid: String,
                                                            slotId: Int,
                                                            platformId: Int,
                                                            adId: String,
                                                            price: Long,
                                                            adActivityTime: Long,
                                                            requestId: String,
                                                        ) {
                                                            // Checks that uuid, adId and requestId are non-null
                                                            // before the result is tracked.
                                                            requireParamsNotNull(
                                                                "", "", uuid,
                                                                "", "", adId,
                                                                "", "", requestId
                                                            )
                                                            EventTracker.instance.trackAdResult(Strings.decode("", ""))
                                                        }

                                                        override fun onAdClicked() {}
                                                        override fun onAdClosed() {
                                                            EventTracker.instance.trackAdClose(Strings.decode("", ""))
                                                        }

                                                        override fun onAdFailed(adError: AppError) {}
                                                    }
                                                )
                                            }
                                        }

                                        // Load failures of the follow-up ad are dropped, with no
                                        // retry and no message.
                                        override fun onAdFailed() {
                                            // ignore
                                        }
                                    }, scope = lifecycleScope)
                                }
                            }

                            override fun onAdResult(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String,
                            ) {
                                // Checks that uuid, adId and requestId are non-null before
                                // anything is tracked or reported.
                                requireParamsNotNull(
                                    "", "", uuid,
                                    "", "", adId,
                                    "", "", requestId
                                )
                                EventTracker.instance.trackAdResult(Strings.decode("", ""))
                                // Task key depends on the summed ad price
                                val t =
                                    (FirstTaskManager.config?.price ?: 0L).let {
                                        // The configured price, or 0 when there is no config, is
                                        // added to this ad's price. For example, 2,500,000 plus
                                        // 600,000 gives 3,100,000, which is above 3,000,000 and
                                        // selects the first key. A sum of exactly 3,000,000
                                        // selects the second key.
                                        if (price + it > 3000000L) Strings.decode("", "") else Strings.decode("", "")
                                    }
                                // The AdEvent carries every result field except requestId.
                                TaskManager.instance.userStats.reportTask(
                                    t,
                                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                                )
                                // Reporting comes first, and then the task is finished and this
                                // dialog closes.
                                initView()
                            }

                            // If the ad loaded but failed to show, the waiting dialog closes, an
                            // error is reported and the button is re-enabled.
                            override fun onAdFailed(adError: AppError) {
                                adManager.dismissAllowingStateLoss()
                                ErrorReporter.report("", "", AppContextHolder)
                                binding.actionButton.isClickable = true
                            }
                        })
                    }
                }
            }

            // A load failure is handled the same way as a show failure.
            override fun onAdFailed() {
                adManager.dismissAllowingStateLoss()
                ErrorReporter.report("", "", AppContextHolder)
                binding.actionButton.isClickable = true
            }
        }, scope = lifecycleScope)
    }

    override fun getDialogTag(): String = Strings.decode("", "")
    /**
     * The window fills the screen, dims what lies behind it to 0.9 and is aligned to the top.
     */
    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.9f
    override fun getGravity(): Int = Gravity.TOP

    /**
     * Delegates entirely to requestHostCancel; it is used only when the first ad closes.
     */
    private fun resetLoading() = requestHostCancel()
}

/**
 * A thin alias for Lottie's setAnimation, which loads an animation from assets by file name.
 */
fun LottieAnimationView.setAnimationAsset(assetName: String) = setAnimation(assetName)

/**
 * A thin alias for Lottie's setImageAssetsFolder, which sets the asset folder the animation's
 * images are read from.
 */
fun LottieAnimationView.setImagesFolder(folder: String) = setImageAssetsFolder(folder)
