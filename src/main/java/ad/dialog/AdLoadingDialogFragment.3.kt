/*
 * Runs a full-screen loading screen that cannot be cancelled: it plays a set of entrance
 * animations, shows a loaded/total ratio and two countdowns, and requests an ad when its action
 * button is pressed. initViews builds every animator and hooks their listeners, so that only the
 * background, spinner and first pulse steps are started directly and the rest are started from
 * listeners. A button click, or a countdown ending while the button is clickable, disables the
 * button and calls showAd. showAd shows a second dialog and loads slot 2001; a failure dismisses
 * that dialog and re-enables the button. handleAdClosed leads to initView, which closes this
 * screen, and refreshAfterAdClosed preloads further slots after a delay.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads2.AdDisplay as AdInstance
import app.analytics.EventTracker
import app.config.AppConfigManager
import app.config.BaseBindingDialogFragment
import app.context.CoroutineLauncher
import app.context.ToastHelper as PlatformUtils
import app.context.setGone as gone
import app.context.setInvisible as invisible
import app.context.setVisible as visible
import app.databinding.AdLoadingBinding
import app.context.ToastHelper as ErrorReporter
import app.util.StringUtils
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.dismissOverlay
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.reward.dialog.AdFreeChecker
import strings.StringDecoder

class AdLoadingDialogFragment : BaseBindingActivity<AdLoadingBinding>() {

    /**
     * Holds the wall-clock time in milliseconds at which the background fade begins.
     */
    private var startTime: Long = 0
    /**
     * Lazy, so the provider is built on the first getAdDialog call and then reused; the dialog
     * that onAdFailed dismisses is therefore the same instance that showAd showed.
     */
    private val dialogLazy = lazy { AdFactoryProvider() }
    /**
     * Multiplier applied to every animation duration; at 1 the durations are as written (the fade
     * stays 250 ms), and at 2 every one would double.
     */
    private val durationScale = 1L

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0.9f

    fun getMarginDp(): Int = 48

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // With both flags false, neither outside taps nor back close the screen; it leaves through
        // initView.
        setCanceledOnTouch(false)
        setCancelable(false)

        // Background fade from 0 to 1 over 250 ms; its start stamps startTime and starts the
        // loader animation, so both begin together.
        val fadeAnimator = ObjectAnimator.ofFloat(
            binding.ivBg,
            StringDecoder.decode("", ""),
            0f,
            1f
        ).apply {
            duration = 250 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    startTime = System.currentTimeMillis()
                    binding.ivLoader.playAnimation()
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Spinner scales from 0.15 to 1 over 150 ms and is made visible only when this animator
        // starts, so it never appears before scaling begins.
        val spinnerScaleAnimator = ObjectAnimator.ofFloat(
            binding.ivSpinner,
            StringDecoder.decode("", ""),
            0.15f,
            1.0f
        ).apply {
            duration = 150 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.ivSpinner.visible()
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Rotation from 0 to 360 degrees, decelerating over 300 ms; its start launches
        // DelayedDismissCoroutine with this instance in the lifecycle scope.
        val spinnerRotateAnimator = ObjectAnimator.ofFloat(
            binding.ivSpinner,
            StringDecoder.decode("", ""),
            0f,
            360f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 300 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    lifecycleScope.launch { DelayedDismissCoroutine(this@AdLoadingDialogFragment) }
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Pulse scale steps
        val pulse0to15 = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = 300 * durationScale
        }

        // Head of the pulse chain: its listener is given the next two steps, and it is started
        // together with pulse0to15.
        val pulse15to110 = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 0.15f, 1.1f).apply {
            duration = 300 * durationScale
        }

        val pulse110to95 = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = 230 * durationScale
        }
        val pulse95to105 = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 1.1f, 0.95f).apply {
            duration = 230 * durationScale
        }

        val pulse95to102 = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = 150 * durationScale
        }
        val pulse102to100 = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 0.95f, 1.02f).apply {
            duration = 150 * durationScale
        }

        val pulse102to100Final = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 1.02f, 1.0f).apply {
            duration = 190 * durationScale
        }
        val pulse102to100FinalFinal = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode("", ""), 1.02f, 1.0f).apply {
            duration = 190 * durationScale
        }

        val starScaleAnimator = ObjectAnimator.ofFloat(
            binding.ivStar,
            StringDecoder.decode("", ""),
            0.15f,
            1.0f
        ).apply {
            duration = 150 * durationScale
        }

        // Moves the content up by the configured offset
        val contentTranslateAnimator = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode("", ""),
            0f,
            -resources.getDimension(R.dimen.loading_content_offset)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 150 * durationScale
        }

        val contentFadeOutAnimator = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode("", ""),
            1f,
            0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 150 * durationScale
        }

        val checkAnimator = ObjectAnimator.ofFloat(
            binding.ivCheck,
            StringDecoder.decode("", ""),
            0.15f,
            1.0f
        ).apply {
            duration = 230 * durationScale
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.ivCheck.visible()
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Each step's listener receives the following steps, so the ivPulse scale steps are
        // started from listeners rather than from the start calls below.
        pulse15to110.addListener(ChainAnimatorListenerFirst(pulse110to95, pulse95to105))
        pulse95to105.addListener(ChainAnimatorListenerSecond(pulse95to102, pulse102to100))
        // The star becomes visible and starts scaling when the settle step starts, so it pops in
        // while the pulse is still moving.
        pulse102to100.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.ivStar.visible()
                starScaleAnimator.start()
            }
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // A second listener on the same animator; an Animator keeps a list of listeners, so this
        // one runs alongside the star listener above.
        pulse102to100.addListener(ChainAnimatorListenerThird(pulse102to100Final, pulse102to100FinalFinal))

        // Hide the Lottie view once its animation ends
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // gone removes the Lottie view from layout, not just from sight.
            override fun onAnimationEnd(animation: Animator) {
                binding.lottieView.gone()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // The three content animators are started nowhere else in this method; they run only
        // through the coroutine launched when the last pulse step ends.
        pulse102to100FinalFinal.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    AnimationSequenceCoroutine(
                        this@AdLoadingDialogFragment,
                        contentTranslateAnimator,
                        contentFadeOutAnimator,
                        checkAnimator
                    )
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Only these five animators are started directly; every other step begins from a listener.
        fadeAnimator.start()
        spinnerScaleAnimator.start()
        spinnerRotateAnimator.start()
        pulse0to15.start()
        pulse15to110.start()
        // Float division: a loadedCount of 3 over a totalCount of 4 shows "0.75". A totalCount of
        // 0 yields Infinity, or NaN when both are 0, rather than throwing.
        val instance = AppConfigManager
        binding.tvRatio.text =
            (instance.getSettings().loadedCount.toFloat() / instance.getSettings().totalCount).toString()
        // Both countdowns click the action button when they finish, if it is still clickable
        CoroutineLauncher.startCountdown(
            seconds = 7,
            scope = lifecycleScope,
            onTick = { seconds -> binding.tvCounter.text = seconds.toString() + StringDecoder.decode("", "") },
            onFinish = {
                binding.btnAction.isClickable.takeIf { it }?.let { binding.btnAction.performClick() }
            }
        )
        // The performClick from either countdown runs onButtonClick, which clears isClickable, so
        // the other countdown's takeIf then fails. For example, after the 7-second click, the
        // 60-second finish does nothing unless onAdFailed has re-enabled the button. Below 10, the
        // value goes through StringUtils.concat with "0"; from 10 up it prints as is.
        CoroutineLauncher.startCountdown(
            seconds = 60,
            scope = lifecycleScope,
            onTick = { seconds ->
                binding.tvTimer.text = StringDecoder.decode("", "") +
                    (if (seconds < 10) StringUtils.concat("0", seconds) else seconds.toString()) +
                    StringDecoder.decode("", "")
            },
            onFinish = {
                binding.btnAction.isClickable.takeIf { it }?.let { binding.btnAction.performClick() }
            }
        )

        // All clicks, real or from a countdown, go through onButtonClick.
        binding.btnAction.setOnClickListener {
            onButtonClick(it)
        }
    }

    /**
     * Launches DialogShowCoroutine, dismisses the overlay only if the fragment is still attached
     * to an activity, and then dismisses itself. Allowing state loss lets the dismiss go through
     * even after state has been saved.
     */
    override fun initView() {
        lifecycleScope.launch {
            DialogShowCoroutine()
        }
        activity?.let { dismissOverlay(it) }
        dismissAllowingStateLoss()
    }

    private fun getAdDialog(): BaseBindingDialogFragment<*> = dialogLazy.value

    /**
     * Order matters: the dialog is shown and contentRoot hidden before the request is made.
     * invisible keeps contentRoot's layout space, so the screen does not reflow.
     */
    private fun showAd() {
        getAdDialog().show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        binding.contentRoot.invisible()
        EventTracker.trackAdShow(StringDecoder.decode("", ""))
        AdSlotManager.getLazyInstance().loadAd(
            slotId = 2001,
            listener = object : AdLoadListener {
                // Once slot 2001 loads, slot 1022 is requested next, and the loaded ad goes to
                // AdShowLambda together with this instance.
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    EventTracker.trackAdLoad(StringDecoder.decode("", ""))
                    AdSlotManager.getLazyInstance().loadAdWithPlacement(1022)
                    lifecycleScope.launch {
                        AdShowLambda(adFlyweight, this@AdLoadingDialogFragment)
                    }
                }

                // Undoes showAd: it closes the shown dialog and makes the button clickable again,
                // so the user or the 60-second countdown can retry.
                override fun onAdFailed() {
                    getAdDialog().dismissAllowingStateLoss()
                    ErrorReporter.report("", "", PlatformUtils)
                    binding.btnAction.isClickable = true
                }
            },
            scope = lifecycleScope,
        )
    }

    /**
     * Clearing clickability first blocks repeat taps and countdown auto-clicks while a request is
     * in flight.
     */
    private fun onButtonClick(view: View) {
        view.isClickable = false
        showAd()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdLoadingBinding = AdLoadingBinding.inflate(inflater, container, false)

    /**
     * Returns the same lazily created instance that showAd displays.
     */
    fun getResultDialogOf(): BaseBindingDialogFragment<*> = getAdDialog()

    /**
     * Closing the ad ends this screen by the same path as initView.
     */
    fun handleAdClosed() = initView()

    // Loads the next ads a while after this one closed: the banner, the interstitial, and (without ad-free) slot 1022
    suspend fun refreshAfterAdClosed() {
        // delay suspends without blocking the thread; if the calling scope is cancelled during the
        // wait, none of the preloads run.
        delay(5000)
        // The dimension is converted to pixels as a Float and truncated by toInt, so for example
        // 50.7 becomes 50.
        AdSlotManager.getInstance().preload(1040, resources.getDimension(R.dimen.FvvvFv1521v).toInt())
        AdSlotManager.getInstance().preload(1020)
        // Slot 1022 is skipped while AdFreeChecker reports ad-free; slots 1040 and 1020 load
        // either way.
        if (!AdFreeChecker.isAdFree()) {
            AdSlotManager.getInstance().preload(1022)
        }
    }
}
