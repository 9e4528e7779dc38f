/*
 * Runs a wheel screen with two rotations: an endless linear spin of the wheel icon and a bouncing
 * swing of the wheel frame that reruns on a timer. AnimatorEndListener closes that loop by
 * restarting the frame swing 2.6 s after each end, but only while the shared shouldAnimate flag is
 * true. The start button clears the flag, and the banner's ready callback sets it again. When the
 * view is created a native ad is loaded into its container, and a session counter in prefs decides
 * whether the start button may be clicked automatically.
 */
package com.app.mobile.ui.pwheel

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdLoader
import ads.error.AppError
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker as AdReporter
import app.config.Constants
import app.config.Prefs
import app.config.isDebugOrDev
import app.context.click
import app.context.setGone
import app.context.setVisible
import app.listener.ActivityReadyListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.app.mobile.R
import com.app.mobile.databinding.FragmentPwheelBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PwheelFragment : Fragment(R.layout.fragment_pwheel) {

    private val binding by viewBinding(FragmentPwheelBinding::bind)

    private val viewModel: PwheelViewModel by viewModels()
    /**
     * Read by AnimatorEndListener after its delay; false stops the frame swing from rerunning.
     */
    private var shouldAnimate = true
    private val vibrator by lazy { requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    /**
     * Swings the frame to -95.8 degrees with a bounce. Since start() applies startDelay each time,
     * one full cycle with the listener's pause takes 800 + 1400 + 2600 = 4800 ms.
     */
    private val wheelFrameAnimator = ValueAnimator.ofFloat(0f, -95.8f).apply {
        startDelay = 800
        addListener(AnimatorEndListener(this@PwheelFragment, this))
        duration = 1400
        interpolator = BounceInterpolator()
        addUpdateListener {
            binding.wheelParent.rotation = (it.animatedValue as Float)
        }
    }
    /**
     * One full turn every 8 s, repeated without end.
     */
    private val spinAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        duration = 8000
        addUpdateListener {
            binding.wheelIc.rotation = (it.animatedValue) as Float
        }
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGone(binding.adLoading)
        // Waveform timings in ms: 0 wait, 85 on, 50 off, 100 on.
        val PALM_BURST_PATTERN = longArrayOf(0, 85, 50, 100)

        binding.startButton.click {
            // indexOf(1) finds no 1 in the pattern and yields -1, which tells the vibrator to play
            // the waveform once without repeating.
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    PALM_BURST_PATTERN,
                    PALM_BURST_PATTERN.indexOf(1)
                )
            )
            // Cleared before start(), so the swing this click triggers is not replayed by the end
            // listener unless onReady sets the flag again.
            shouldAnimate = false
            wheelFrameAnimator.start()
        }

        spinAnimator.start()

        if (!isDebugOrDev().debug) setGone(binding.autoClickCheck)
        // Held in a Ref so the listener below reads the value chosen here.
        val autoClick = Ref.BooleanRef()
        if (!isDebugOrDev().debug) {
            // An even count is bumped to odd and leaves auto-click off; an odd count turns it on
            // and stays unchanged. For example, 4 becomes 5 with no auto-click, while 5 stays 5
            // with auto-click.
            if (Prefs.sessionCount % 2 == 0)
                Prefs.sessionCount += 1
            else
                autoClick.element = true
        } else {
            autoClick.element = true
        }

        // When the banner reports its activity is ready, the swing starts and its reruns are
        // allowed again.
        binding.adBanner.interfere(object : ActivityReadyListener {
            override fun onReady(activity: FragmentActivity) {
                wheelFrameAnimator.start()
                shouldAnimate = true
                if (autoClick.element) {
                    lifecycleScope.launch {
                        delay(700)
                        // Checked after the 700 ms wait, so unticking the box in that window
                        // cancels the automatic click. Outside debug builds the box is hidden, but
                        // its checked state is still read here.
                        if (binding.autoClickCheck.isChecked) {
                            binding.startButton.performClick()
                        }
                    }
                }
            }
        })

        // Builds a native ad slot bound to adContainer and loads it; the container is shown only
        // once an ad arrives.
        val lap = AdLoader.AdSlot
            .newBuilder()
            .setActivity(requireActivity())
            .setViewGroup(binding.adContainer)
            .setUuid(Constants.Uuid.nativePop)
            .setType(Constants.Type.NATIVE)
            .setListener(object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    setVisible(binding.adContainer)
                    adFlyweight.show12(
                        activity = requireActivity(),
                        viewGroup = binding.adContainer,
                        listener = object : AdEventListener {
                            override fun onAdShow() {}

                            override fun onAdClick() {}

                            // Either a show failure or a reported result hides the container
                            // again.
                            override fun onAdFailed(adError: AppError) {
                                setGone(binding.adContainer)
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
                                AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                                setGone(binding.adContainer)
                            }
                        }
                    )
                }

                override fun onAdFailed() {

                }
            }).load()
    }

    /**
     * Holds the fragment to read its flag and to use its lifecycleScope, so a pending restart is
     * dropped when that scope is cancelled with the fragment's lifecycle.
     */
    class AnimatorEndListener(val listen: PwheelFragment, val animator: ValueAnimator) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            listen.lifecycleScope.launch {
                delay(2600)
                // Checked after the pause, so a start click during the 2.6 s wait prevents the
                // rerun.
                if (listen.shouldAnimate) {
                    animator.start()
                }
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

    }
}
