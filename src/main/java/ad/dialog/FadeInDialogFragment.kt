/*
 * Shows a full-screen dialog that plays a sound, displays the configured score as a prize amount
 * and reveals its content in two timed animation stages. setUpDialog fills the label from
 * AppConfigManager settings, then a lifecycle-bound coroutine fades in contentView and, once that
 * fade ends, scales up layer. Touch and back cancelling are turned off, so the close button is
 * what dismisses it, and that click also schedules a Placeholder event and asks FirstTaskManager
 * to load an ad.
 */
package ad.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigManager
import app.config.BaseBindingDialogFragment
import app.context.setVisible
import app.wallet.WalletPlaceholder
import media.RawPlayer
import com.app.mobile.ui.core.R
import databinding.DialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import strings.StringDecoder
import ad.dialog.FirstTaskManager

internal class FadeInDialogFragment : BaseBindingDialogFragment<DialogBinding>() {

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.9f

    override val paddingDp: Int
        get() = 48

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        return DialogBinding.inflate(inflater, container, false)
    }

    /**
     * Both cancel flags are set before anything is shown, so the dialog cannot be dismissed by
     * tapping outside it or pressing back while the animations run.
     */
    override fun setUpDialog() {
        isCanceledOnTouch = false
        isCancelable = false
        RawPlayer.play(R.raw.dialog_sound)
        val winningPrize: Int = AppConfigManager.settings.score
        if (winningPrize % 100 == 0) {
            var integerPart: String = ((winningPrize / 100).toString())
            binding.label.setText(NumberPlaceholder.zeroPad(integerPart.length), false)
        } else {
            val formatWinningPrizeWithDecimalPoint = (winningPrize / 100.0f).toString().split(StringDecoder.decode("", ""))
            binding.label.setText(NumberPlaceholder.zeroPad(formatWinningPrizeWithDecimalPoint[0].length) + "." + NumberPlaceholder.zeroPad(formatWinningPrizeWithDecimalPoint[1].length), false)
        }
        // Whole multiples of 100 use integer division and the rest use float division. With a
        // scale of 100, a score of 300 shows "3" and 250 shows "2.5".
        if (winningPrize % 100 == 0) {
            binding.label.setText((winningPrize / AppConfigManager.settings.scale).toString(), false)
        } else {
            binding.label.setText(((winningPrize / AppConfigManager.settings.scale.toFloat())).toString(), false)
        }
        // lifecycleScope cancels this coroutine with the fragment, so the 500 ms delay never ends
        // by touching a destroyed binding.
        lifecycleScope.launch {
            delay(500)
            binding.contentView.setVisible()
            // Alpha starts at 0.2 rather than 0, so contentView is faintly visible as soon as it
            // is made visible, then reaches full opacity over 150 ms.
            val valueAnimator = ValueAnimator.ofFloat(0.2f, 1.0f)
            valueAnimator.duration = 150
            valueAnimator.addUpdateListener({ animation: ValueAnimator? ->
                binding.contentView.alpha = (valueAnimator.animatedValue as Float)
            })
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // No operation
                }

                // The scale stage starts only after the fade ends, 180 ms later, growing layer
                // from 70% to full size over 250 ms at a constant rate.
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(180)
                        binding.layer.setVisible()
                        val scaleAnimator = ValueAnimator.ofFloat(0.7f, 1.0f)
                        scaleAnimator.duration = 250
                        scaleAnimator.interpolator = LinearInterpolator()
                        scaleAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                binding.layer.scaleX = scaleAnimator.animatedValue as Float
                                binding.layer.scaleY = scaleAnimator.animatedValue as Float
                            }
                        })
                        scaleAnimator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            valueAnimator.start()
        }
        // Turning off clickability first stops a quick second tap from scheduling the event and
        // loading the ad twice.
        binding.closeButton.setOnClickListener({ view: View ->
            view.isClickable = false
            dismissAllowingStateLoss()
            // The Placeholder event is scheduled with a delay of 0, after the dialog has been
            // asked to dismiss.
            ServiceLocator.DefaultInstance.get(EventBus::class.java).schedule(Placeholder::class.java.name, Placeholder(), 0)
            FirstTaskManager.loadAd("", "", WalletPlaceholder::class.java.name, ServiceLocator.DefaultInstance.get(EventBus::class.java), WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L)
        })
        isCanceledOnTouch = false
        isCancelable = false
    }
}
