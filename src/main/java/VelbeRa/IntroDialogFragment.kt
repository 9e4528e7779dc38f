/*
 * Shows a full-screen dialog that cannot be cancelled, with a three-column grid of three option
 * tiles. An entrance animation fades in the overlay and footer while scaling the tiles up. When it
 * ends, each tile starts its own repeating pulse, staggered in time. Every animation pushes its
 * current value through an update listener into a scale helper, which looks up attached children
 * of the list's layout manager by index. Tapping any tile logs an event, swaps this dialog for
 * BriveLinDialog and dismisses it.
 */
package VelbeRa

import databinding.IntroDialogBinding
import databinding.OptionItemBinding

import app.config.BaseBindingDialogFragment
import app.config.GridSpacingItemDecoration
import app.config.ItemBindingAdapter

import app.window.WindowHelper

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.lifecycleScope

import com.app.mobile.ui.core.R

import app.analytics.EventTracker

import strings.StringDecoder

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IntroDialogFragment : BaseBindingDialogFragment<IntroDialogBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): IntroDialogBinding {
        return IntroDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        WindowHelper.applyFlags(requireActivity(), false)
        // With touch-outside and back cancelling both off, the tile click in the adapter is the
        // exit this code offers.
        setCanceledOnTouch(false)
        setCancelable(false)
        binding.optionList.adapter = Adapter(requireContext())
        // The same spacing dimension is used for both horizontal and vertical gaps across the
        // three spans.
        binding.optionList.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 3,
                xSpacing = resources.getDimension(R.dimen.grid_spacing).toInt(),
                ySpacing = resources.getDimension(R.dimen.grid_spacing).toInt(),
                includeEdge = false
            )
        )
        // One value drives both alpha and scale. The overshoot interpolator with tension 1.25
        // carries it briefly past 1 before it settles, so the tiles swell slightly beyond full
        // size at the end of the 400 ms.
        val mainAnimator = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener { animation -> updateAllItemScales(this@IntroDialogFragment, animation) }
            interpolator = OvershootInterpolator(1.25f)
            duration = 400
        }

        // Pulse animation for one item; it restarts itself 400 ms after each run ends.
        fun createItemAnimation(updateScaleFunction: (IntroDialogFragment, ValueAnimator) -> Unit): ValueAnimator {
            // The keyframes 1, 1.05, 1 over 500 ms, plus the 400 ms restart gap, give one pulse
            // about every 900 ms per tile.
            return ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
                duration = 500
                addUpdateListener { animation -> updateScaleFunction(this@IntroDialogFragment, animation) }
                interpolator = AccelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Restarts run in the fragment's lifecycleScope, so a pending delay is
                        // cancelled when that lifecycle is destroyed.
                        lifecycleScope.launch {
                            delay(400)
                            animation.start()
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
        // Each pulse is bound to one fixed child index, 0, 1 or 2, matching the three items the
        // adapter adds.
        val animatorOne = createItemAnimation(::updateItemScale0)
        val animatorTwo = createItemAnimation(::updateItemScale1)
        val animatorThree = createItemAnimation(::updateItemScale2)

        mainAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Start the item pulses one after another.
                lifecycleScope.launch {
                    // Measured from the end of the entrance, the tiles start pulsing at 70 ms, 240
                    // ms and 410 ms.
                    delay(70)
                    animatorOne.start()
                    delay(170)
                    animatorTwo.start()
                    delay(170)
                    animatorThree.start()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        mainAnimator.start()
    }

    /**
     * It is an inner class, so click handlers can reach the enclosing fragment and pass it to
     * openNextAndDismiss.
     */
    inner class Adapter(context: Context) : ItemBindingAdapter<Any, OptionItemBinding>(context) {
        init {
            // bindItem ignores the item data, so only the count matters: three entries produce
            // three identical tiles.
            addItems(listOf("", "", ""))
        }

        private fun openNextAndDismiss(dialog: IntroDialogFragment, anchorView: View) {
            EventTracker.instance.trackEvent(
                StringDecoder.decode("", "")
            )
            // The removal and the new dialog go into one transaction. Committing while allowing
            // state loss avoids an exception if state was already saved, at the cost of the change
            // possibly not surviving a restore.
            dialog.requireActivity().supportFragmentManager
                .beginTransaction()
                .remove(dialog)
                .add(BriveLinDialog(), StringDecoder.decode("", ""))
                .commitAllowingStateLoss()
            dialog.dismissAllowingStateLoss()
        }

        override fun createBinding(parent: ViewGroup, viewType: Int) =
            OptionItemBinding.inflate(LayoutInflater.from(context), parent, false)

        override fun bindItem(binding: OptionItemBinding, data: Any) {
            // Every tile gets the same listener, so any tap leads to the same next dialog.
            binding.clickView.setOnClickListener {
                openNextAndDismiss(this@IntroDialogFragment, it)
            }
        }
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * A value of 0 turns off window dimming behind the dialog.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * Overlay and footer alpha are set to the same value as the tile scale, so they fade in while
     * the tiles grow.
     */
    private fun updateAllItemScales(dialog: IntroDialogFragment, animation: ValueAnimator) {
        val newScale = animation.animatedValue as Float

        dialog.binding.overlayView.alpha = newScale
        dialog.binding.footerView.alpha = newScale
        // childCount counts only currently attached views. The loop therefore scales whatever
        // tiles are laid out at the moment of each frame.
        for (index in 0 until dialog.binding.optionList.layoutManager!!.childCount) {
            dialog.binding.optionList.layoutManager?.getChildAt(index)?.scaleX = newScale
            dialog.binding.optionList.layoutManager?.getChildAt(index)?.scaleY = newScale
        }
    }

    /**
     * getChildAt returns null when no child sits at that index, and the safe calls then turn the
     * frame into a no-op.
     */
    private fun updateItemScale0(dialog: IntroDialogFragment, animation: ValueAnimator) {
        val newScale = animation.animatedValue as Float

        dialog.binding.optionList.layoutManager?.getChildAt(0)?.scaleX = newScale
        dialog.binding.optionList.layoutManager?.getChildAt(0)?.scaleY = newScale
    }

    private fun updateItemScale1(dialog: IntroDialogFragment, animation: ValueAnimator) {
        val newScale = animation.animatedValue as Float

        dialog.binding.optionList.layoutManager?.getChildAt(1)?.scaleX = newScale
        dialog.binding.optionList.layoutManager?.getChildAt(1)?.scaleY = newScale
    }

    private fun updateItemScale2(dialog: IntroDialogFragment, animation: ValueAnimator) {
        val newScale = animation.animatedValue as Float

        dialog.binding.optionList.layoutManager?.getChildAt(2)?.scaleX = newScale
        dialog.binding.optionList.layoutManager?.getChildAt(2)?.scaleY = newScale
    }
}
