/*
 * Shows a grid of prizes with a spin button and turns each spin into a reward dialog. The view
 * model's flows drive the remaining-spin label, the prize list and the toggle switch, and this
 * fragment writes user actions back through the view model. Tapping spin cancels the idle bounce
 * and plays a short press pulse, then an overlay animation. When the overlay ends, the idle state
 * is restored and a task dialog opens whose reward callback generates and stores an award. A
 * banner ad load decides whether the body view is shown.
 */
package com.app.mobile.ui.pwheel

import adui.FragmentDialogs
import app.ads2.AdDisplay as Ad
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.analytics.EventTracker as Analytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.config.BaseBindingFragment
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskDialog
import databinding.FragmentPwheelBinding
import app.reward.dialog.AdShowListener
import app.reward.dialog.RewardListener
import RenvoTia.GridSpacingDecoration
import RenvoTia.IndexedValueProvider
import RenvoTia.RewardViewModel
import RenvoTia.TimesSpender
import media.RawPlayer
import media.SoundPlayer
import strings.StringDecoder
import app.context.ToastHelper
import app.context.ToastStyle
import app.context.setGone
import app.window.WindowHelper

class PwheelFragment : BaseBindingFragment<FragmentPwheelBinding>(),
    IndexedValueProvider, TimesSpender {

    /**
     * Scoped to this fragment, so the flows collected below and the calls made from the listeners
     * all reach one instance.
     */
    private val viewModel by viewModels<RewardViewModel>()

    /**
     * Grows by 750 on each spin (75 × 10), so one spin takes it from -45 to 705 and a second to
     * 1455.
     */
    private var rotation = -45f

    /**
     * Lazy so it is built on first use, by which time requireContext() has a context to return.
     */
    private val adapter by lazy {
        PrizeWheelAdapter(requireContext(), this)
    }

    private val soundPlayer by lazy {
        SoundPlayer()
    }

    /**
     * True while idle, false from the spin tap until the overlay animation ends; the bounce loop
     * restarts itself only while this is true.
     */
    private var clickEnabled = true


    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Maps a grid position to the background image for that item's status; the spacing decoration
     * gets this fragment as its provider, so the index must be within adapter.items.
     */
    override fun valueAt(index: Int): Int {
        return adapter.getBackgroundImage(adapter.items[index].status)
    }

    /**
     * Scales the button 1 → 1.2 → 1 over 1300 ms and restarts from onAnimationEnd, giving a pulse
     * that repeats until clickEnabled turns false.
     */
    private val bounceAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 1300L
            interpolator = BounceInterpolator()
            addUpdateListener {
                binding.spinButton.scaleX = animatedValue as Float
                binding.spinButton.scaleY = animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Keep bouncing until the wheel is spun
                    if (clickEnabled) {
                        start()
                    }
                }
            })
        }
    }



    /**
     * Opens a task dialog, and only its reward callback unlocks the award with the given count;
     * closing the dialog without a reward changes nothing.
     */
    override fun spend(count: Int) {
        Analytics.trackButtonClick(StringDecoder.decode("", ""))
        val dialog = createTaskDialog(StringDecoder.decode("", "")).apply {
            setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    viewModel.unlockAward(count)
                }
            })
        }
        val manager = childFragmentManager
        FragmentDialogs.show("", "", manager, "", "", dialog, manager)
    }



    /**
     * Wires every view to the view model and starts the idle animation; the spin and overlay
     * listeners together form one spin cycle.
     */
    override fun setupViews() {
        // Push the header below the status bar
        (binding.headerView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.Jvv6J527vvv).toInt(),
            WindowHelper.getStatusBarHeight(requireContext())
                .plus(resources.getDimension(R.dimen.Ayy106A2yyy)).toInt(),
            resources.getDimension(R.dimen.Jvv6J527vvv).toInt(),
            0
        )

        // Four columns, and the decoration is given the same column count so its spacing matches
        // the layout.
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
            adapter = this@PwheelFragment.adapter
            addItemDecoration(GridSpacingDecoration(requireContext(), 4, this@PwheelFragment))
        }

        // repeatOnLifecycle stops collecting below STARTED and resumes it on each return, so the
        // label shows the latest count after the screen comes back.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.remainTimesFlow.collect {
                    binding.spinTimesText.text = resources.getString(R.string.spin_times, it)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.awardListFlow.collect {
                    adapter.submitList(it)
                }
            }
        }

        // This collection is suspended while the fragment is not resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.enabledFlow.collect {
                binding.toggleSwitch.isChecked = it
            }
        }

        bounceAnimator.start()
        // The prize list is not returned here; it arrives through awardListFlow once the view
        // model emits it.
        viewModel.createLevelList()

        binding.spinButton.setOnClickListener {
            Analytics.trackButtonClick(StringDecoder.decode("", ""))
            // With no spins left, only a toast is shown, and the bounce and click state stay as
            // they were.
            if (viewModel.remainTimesFlow.value == 0) {
                ToastHelper.show("", "", ToastStyle)
                return@setOnClickListener
            }
            bounceAnimator.cancel()
            clickEnabled = false
            // A 400 ms linear press pulse; the button is made unclickable before it starts, so a
            // second tap cannot start another spin mid-animation.
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                duration = 400L
                interpolator = LinearInterpolator()
                binding.spinButton.isClickable = false
                addUpdateListener {
                    binding.spinButton.scaleX = animatedValue as Float
                    binding.spinButton.scaleY = animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.spinButton.isClickable = false
                        binding.animationView.isVisible = true

                        rotation += 75f * 10

                        binding.animationView.playAnimation()
                    }
                })
            }.start()
        }

        // The overlay's end is the only place the button becomes clickable again and clickEnabled
        // returns to true.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.setGone()
                binding.spinButton.isClickable = true
                clickEnabled = true
                bounceAnimator.start()
                // A free spin is added at the end of each completed overlay, before the dialog
                // opens.
                viewModel.addFreeTime()
                RawPlayer.play(R.raw.B694tttB6tt)
                // Pairs the dialog's two callbacks: if the ad shows with no reward before it, an
                // event is tracked; if a reward came first, the flag is cleared for the next
                // round.
                var rewarded = false

                val dialog = createTaskDialog(StringDecoder.decode("", ""))
                dialog.setOnRewardListener(object : RewardListener {
                    override fun onReward() {
                        rewarded = true
                        val award = viewModel.generateAward()
                        viewModel.addUnlockedAward(award)

                        Analytics.trackUnlockAwardGift(award.needTimes)
                    }
                })
                dialog.setOnAdShowListener(object : AdShowListener {
                    override fun onShow() {
                        if (!rewarded) {
                            Analytics.trackUnlockAwardVideoSizeTooSmall()
                        } else {
                            rewarded = false
                        }
                    }

                })
                val manager = childFragmentManager
                FragmentDialogs.show("", "", manager, "", "", dialog, manager)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        // Writes the switch state to the view model; enabledFlow then sets the switch back to the
        // same value.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setEnabled(isChecked)
        }

        lifecycleScope.launchWhenResumed {
            // On success the ad view is added full width to mainLayout and bodyView is hidden; on
            // failure bodyView is shown.
            AdSlotManager.getLazyInstance().loadAd(
                1040, resources.getDimension(R.dimen.FvvvFv1521v).toInt(), 0,
                object : AdLoadListener {
                    override fun onAdLoaded(ad: Ad) {
                        // If no ad view comes back, the layout is left unchanged and bodyView
                        // keeps its current visibility.
                        val adView = ad?.getAdView(this@PwheelFragment) ?: return
                        binding.mainLayout.addView(
                            adView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        binding.bodyView.isGone = true
                    }


                    override fun onAdFailed() {
                        binding.bodyView.isVisible = true
                    }

                }, lifecycleScope
            )
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPwheelBinding {
        return FragmentPwheelBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released when the fragment is destroyed; onPause only pauses it.
        soundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Passes false to setScreenLocked on each resume, including returns from the reward
        // dialog.
        WindowHelper.setScreenLocked(requireActivity(), false)
    }

}
