/*
 * Runs a reward wheel screen: a horizontal snapping list of awards filled from the view model, a
 * pointer that turns in two chained spins, and a gift image that pulses while a sound plays. Each
 * start of the fragment subscribes to three view-model flows (page numbers, the award list and the
 * checked state), and each stop cancels that subscription. Scrolling the list stores a
 * per-position offset that both spin animators read when they are built. A reward callback starts
 * the first spin, and its end starts a second spin. When the second spin ends, it resets the
 * offset, makes the button clickable again and starts the wheel view.
 */
package com.app.mobile.ui.pwheel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import RenvoTia.AwardState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.app.mobile.ui.pwheel.databinding.PwheelFragmentBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.reward.dialog.RewardListener
import media.SoundPlayer
import strings.StringDecoder
import app.context.setVisible

class PwheelFragment : Fragment() {

    private val viewModel: GiftOfDayViewModel by viewModels {
        viewModelFactory { initializer { GiftOfDayViewModel() } }
    }
    val soundPlayer: SoundPlayer by lazy { SoundPlayer() }

    private val binding by viewBinding(PwheelFragmentBinding::class.java)
    /**
     * The adapter belongs to the fragment instance, not to its view, so the same adapter is
     * reattached each time the view is recreated.
     */
    private val adapter =
        AWardAdapter(mWheelSize = 9, mViewHeightAdjustment = 75, mTextViewSizeInDp = 15)

    // Created on first use, once the view binding is available
    private val spinAnimator by lazy {
        // Because this animator is lazy, its end value is fixed at first access from the pointer's
        // current value and spinOffset; later changes to the offset don't reach it. With an offset
        // of -80, the target is the start plus 1080 minus 80, which is the start plus 1000.
        ObjectAnimator.ofFloat(
            binding.pointer,
            StringDecoder.decode("", ""),
            binding.pointer.rotation,
            binding.pointer.rotation + 360 * 3 + spinOffset
        ).apply {
            duration = 2500
            interpolator = AccelerateDecelerateInterpolator()
            addListener(SpinStartListener())
        }
    }

    private var rewarded = false
    private var subscription: Job? = null
    /**
     * Set from the list's snap position, read when spin animators are built, and reset to 0 after
     * the second spin ends.
     */
    private var spinOffset: Float = 0f

    private fun updateSpinOffset(spinOffset: Float) {
        this.spinOffset = spinOffset

    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setColor(true)
        binding.pagerRecyclerView.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        binding.pagerRecyclerView.adapter = adapter

        PagerSnapHelper().attachToRecyclerView(binding.pagerRecyclerView)
        // Each position moves the stopping point back by 40, so position 2 gives an offset of -80.
        binding.pagerRecyclerView.setWheelListener { position ->

            updateSpinOffset(position * -40f)

        }


        //Click on spin button
        binding.spinButton.setOnClickListener {
            rewarded = false
        }


    }

    override fun onStart() {
        super.onStart()
        // A fresh subscription is made on every start so that onStop can cancel it and nothing is
        // collected while the fragment is stopped.
        subscription = viewLifecycleOwner.subscribe()
    }

    override fun onStop() {
        super.onStop()
        subscription?.cancel()
    }

    private fun LifecycleOwner.subscribe(): Job {
        // The three collectors run as children of the returned job, so cancelling it stops all of
        // them; they begin only once the view lifecycle is resumed.
        return lifecycleScope.launchWhenResumed {
            launch { pageNumberLambda() }
            launch { itemListLambda() }
            launch { viewModel.checked.collect(CheckedCollector()) }
        }
    }

    private suspend fun pageNumberLambda() {
        viewModel.pageNumbers.collect {
            showPage(it)
        }
    }

    private fun showPage(page: Int) {
        with(binding) {
            // The title is always formatted with 1; only the page text uses the emitted value.
            titleText.text = getString(R.string.pwheel_title_format, 1)
            pageText.text = getString(R.string.pwheel_page_format, page)

        }
    }

    private suspend fun itemListLambda() {

        viewModel.awards.collect {
            submitItems(it)
        }
    }

    private fun submitItems(list: List<AwardState>) {
        adapter.setItems(list, true)
    }

    private inner class CheckedCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            applyChecked(value)
        }

        private fun applyChecked(checked: Boolean) {
            with(binding) {
                checkBox.isChecked = checked
            }
        }
    }

    /**
     * Sets both the fragment's field and the shared flag holder, so whoever holds the Ref can see
     * the reward after the callback returns.
     */
    private inner class RewardCallback(private val rewardedFlag: Ref.BooleanRef) :
        RewardListener {
        override fun onReward() {
            spinAnimator.start()
            rewarded = true
            rewardedFlag.element = true
        }
    }

    private inner class SpinEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
        }

        override fun onAnimationEnd(p0: Animator) {
            // Clearing the offset means a later second spin adds no offset unless the list is
            // scrolled again.
            updateSpinOffset(0f)
            binding.spinButton.isClickable = true
            binding.wheel.setVisible()
            binding.wheel.startSpin()
        }

        override fun onAnimationCancel(p0: Animator) {
        }

        override fun onAnimationRepeat(p0: Animator) {
        }
    }

    private inner class SpinStartListener : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
        }

        override fun onAnimationEnd(p0: Animator) {

            // Unlike the lazy first animator, a new one is built at each end of the first spin, so
            // it reads the pointer value and spinOffset as they stand at that moment.
            val animator = ObjectAnimator.ofFloat(
                binding.pointer,
                StringDecoder.decode("", ""),
                binding.pointer.rotation,
                binding.pointer.rotation + 360 * 3 + spinOffset
            ).apply {
                duration = 2500
                interpolator = AccelerateDecelerateInterpolator()
                addListener(SpinEndListener())
            }


            animator.start()
            soundPlayer.play(com.app.mobile.ui.core.R.raw.spin_sound, 0)

            ViewCompat.animate(binding.giftImage).scaleX(1.2f).scaleY(1.2f).setDuration(400)
                .start()

            // The gift grows for 400 ms and starts shrinking at 2100 ms, so the shrink ends at
            // 2500 ms, together with the second spin.
            lifecycleScope.launch {
                delay(2100L)

                ViewCompat.animate(binding.giftImage).scaleX(1.0f).scaleY(1.0f).setDuration(400)
                    .start()

            }

        }

        override fun onAnimationCancel(p0: Animator) {
        }

        override fun onAnimationRepeat(p0: Animator) {
        }
    }
}
