/*
 * Runs a crossword round: the view model's flows fill a letter wheel and a letter grid, and
 * tapping the wheel letter that matches the grid's intersecting square reveals the answer. A
 * correct tap opens a task dialog, asks the view model for the next page, and plays the grid's
 * answer animation, whose end reloads the grid for the next puzzle. A numeric page count from the
 * view model decides whether the board or the ad button is shown. Watching a rewarded ad through
 * the ad slot manager steps the page back and reloads the grid, so the board returns once the
 * count is above zero.
 */
package com.dravorio.mobile.ui.crossword

import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import ads.error.AppError
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.analytics.EventTracker as Analytics
import app.config.ActivityCallback
import app.config.BaseBindingFragment
import app.config.OnItemClickListener as ItemConsumer
import app.bridge.AppContextHolder
import app.context.setGone
import app.context.setVisible
import adui.FragmentDialogs as DialogShower
import app.context.ToastHelper as ErrorReporter
import app.levelreward.model.CrosswordViewModel
import app.levelreward.model.TimesCounter
import app.levelreward.model.WordAdapter
import app.reward.dialog.ListenerBindingDialog
import app.reward.dialog.RewardListener
import media.RawPlayer
import media.SoundPlayer
import app.window.setScreenLocked
import com.app.mobile.ui.core.createTaskDialog
import com.dravorio.mobile.databinding.CrosswordBinding
import ObneLio.DictionaryLoader
import strings.StringDecoder

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the wheel's item-click consumer and as the grid's answer-animation listener; both
 * callbacks drive the round forward through the shared view model.
 */
class CrosswordFragment : BaseBindingFragment<CrosswordBinding>(), ItemConsumer<String>,
    CrosswordGridView.AnswerAnimEndListener {

    private val viewModel: CrosswordViewModel by viewModels()
    /**
     * Created on first use so requireContext() runs only after the fragment is attached; this
     * fragment receives every letter tap through accept.
     */
    private val wordWheel: WordAdapter by lazy {
        WordAdapter(requireContext()).also { adapter ->
            adapter.itemClickListener = this@CrosswordFragment
        }
    }
    private val soundPlayer: SoundPlayer by lazy { SoundPlayer() }
    private val letterAdapter: CrosswordAdapter by lazy { CrosswordAdapter(requireContext()) }
    /**
     * One instance handles both the ad button and the hint button, so either starts the same ad
     * flow.
     */
    private val adClickListener: AdButtonClickListener by lazy { AdButtonClickListener() }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Collectors are started before applyConfig and loadGrid, so the first values those calls emit
     * already have listeners.
     */
    override fun setupViews() {
        DictionaryLoader.initialize(requireContext())
        binding.scoreText.typeface =
            Typeface.createFromAsset(requireContext().assets, StringDecoder.decode("", ""))
        binding.scoreText.paint.isFakeBoldText = true
        binding.wordWheelView.adapter = wordWheel
        binding.letterGrid.adapter = letterAdapter
        // Makes the reward animation loop with a pause: each time it ends, a coroutine waits 1500
        // ms and plays it again, tied to the fragment's lifecycle scope.
        binding.rewardAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(1500L)
                    binding.rewardAnim.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        binding.rewardAnim.playAnimation()
        binding.rewardAnim.setOnClickListener { showRewardDialog(it) }
        binding.crosswordGrid.setListener(this)

        // Skips null config values; a config with increaseTimes of 3 would show 3 in the score
        // text and put 3 into the ad button label.
        lifecycleScope.launchWhenCreated {
            viewModel.configState.collect {
                it ?: return@collect
                binding.scoreText.text = it.increaseTimes.toString()
                binding.adButton.text = getString(R.string.stringSlot4, it.increaseTimes)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.pageFlow.collect {
                binding.hintCountText.text = getString(R.string.stringSlot2, it)
                // A count of zero hides the wheel and the grid and shows the ad button and hint
                // badge; the warning sound plays only while the fragment is visible. Any other
                // count restores the board.
                it.toInt().also { count ->
                    if (count == 0) {
                        if (isVisible) {
                            soundPlayer.play(com.app.mobile.ui.core.R.raw.out_of_tries, 0)
                        }
                        binding.adButton.setVisible()
                        binding.hintBadge.setVisible()
                        binding.wordWheelView.setGone()
                        binding.crosswordGrid.setGone()
                    } else {
                        binding.adButton.setGone()
                        binding.hintBadge.setGone()
                        binding.wordWheelView.setVisible()
                        binding.crosswordGrid.setVisible()
                    }
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.rowFlow.collect {
                binding.timerText.text = getString(R.string.stringSlot1, it)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.hintFlow.collect {
                it ?: return@collect
                // Both halves of the pair are force-unwrapped, so a non-null pair with a null half
                // throws here.
                binding.crosswordGrid.setWords(it.first!!, it.second!!)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.wordsFlow.collect {
                it ?: return@collect
                if (it.isNotEmpty()) {
                    // Adds the grid's intersecting letter before shuffling, so the one letter that
                    // accept treats as correct is always on the wheel; an empty list leaves the
                    // wheel unchanged.
                    it.add(binding.crosswordGrid.getIntersectChar())
                    wordWheel.setItems(it.shuffled(), true)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.gridFlow.collect {
                it ?: return@collect
                if (it.isNotEmpty()) {
                    letterAdapter.setItems(it, true)
                }
            }
        }

        // These four counts go to the view model as its starting configuration, ahead of the first
        // grid load.
        viewModel.applyConfig(TimesCounter(20, 20, 10, 5))
        viewModel.loadGrid()
        binding.adButton.setOnClickListener(adClickListener)
        binding.hintButton.setOnClickListener(adClickListener)
    }

    /**
     * Compares the tapped letter with the grid's intersecting letter; a match starts the reveal
     * path and returns early, and anything else counts as a miss.
     */
    override fun accept(item: String) {
        if (item == binding.crosswordGrid.getIntersectChar()) {
            Analytics.trackEvent(
                StringDecoder.decode("", ""),
                params = mapOf(
                    StringDecoder.decode("", "") to viewModel.currentIndex
                )
            )
            // Reward and dismiss both reveal the answer; only the first callback counts.
            var executed = false
            val dialog: ListenerBindingDialog<*> =
                createTaskDialog(StringDecoder.decode("", ""))
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (executed) return
                    executed = true
                    binding.crosswordGrid.showAnswer(item, lifecycleScope)
                }
            })
            dialog.setDismissListener(object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    if (executed) return
                    executed = true
                    binding.crosswordGrid.showAnswer(item, lifecycleScope)
                }
            })
            dialog.show(childFragmentManager, StringDecoder.decode("", ""))
            // Runs right after show() returns, so the page advances whether or not the reward or
            // dismiss callback ever fires.
            viewModel.nextPage()
            return
        }
        // A miss sends an event without parameters, shakes the intersecting tile and plays the
        // wrong-letter sound; the page count is left alone.
        Analytics.trackEvent(StringDecoder.decode("", ""))
        binding.crosswordGrid.animateIntersectTile()
        RawPlayer.play(com.app.mobile.ui.core.R.raw.wrong_letter)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CrosswordBinding.inflate(inflater, container, false)


    override fun onDestroy() {
        super.onDestroy()
        soundPlayer.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Pauses the sound player with the fragment; onDestroy releases it for good.
     */
    override fun onPause() {
        super.onPause()

        soundPlayer.pause()
    }

    /**
     * Unlocks the screen each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        requireActivity().setScreenLocked(false)
    }

    /**
     * Fires after showAnswer's animation ends and loads the next grid, which refills the letter
     * adapter and the wheel through their flows.
     */
    override fun onAnswerAnimEnd() {
        viewModel.loadGrid()
    }

    /**
     * Builds a task dialog and passes it with the child fragment manager to the shared dialog
     * helper; the clicked view is not used.
     */
    private fun showRewardDialog(v: View) {
        val dialog: ListenerBindingDialog<*> =
            createTaskDialog(StringDecoder.decode("", ""))
        val manager = childFragmentManager
        DialogShower.show("", "", manager, "", "", dialog, manager)
    }

    /**
     * Inner class so the ad callbacks can reach the view model, binding and lifecycle scope.
     */
    inner class AdButtonClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            Analytics.trackEvent(StringDecoder.decode("", ""))
            // When the value on rowFlow is zero a report is made, but the ad request still goes
            // ahead.
            if (viewModel.rowFlow.value == 0) {
                ErrorReporter.report("", "", AppContextHolder)
            }
            // The indicator is hidden in both load outcomes, onAdLoaded and onAdFailed, before the
            // ad shows or the failure is reported.
            showSearchBarWithHint(StringDecoder.decode("", ""))
            // Load callbacks are scoped to lifecycleScope; on success the ad is shown with the
            // current activity inside adContainer.
            AdSlotManager.lazyInstance.loadAd(2000, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: LoadedAd) {
                    hideSearchBarRequired()
                    adFlyweight.showAd(
                        requireActivity(), binding.adContainer,
                        object : AdEventListener {
                            override fun onAdResult(
                                uuid: String, slotId: Int,
                                platformId: Int, adId: String, price: Long,
                                adActivityTime: Long, requestId: String
                            ) {
                                ParamChecker.checkParams(
                                    "", "", uuid, "",
                                    "", adId, "",
                                    "", requestId
                                )

                                ErrorReporter.report("", "", AppContextHolder)
                                // Steps the page back before reloading, undoing one nextPage from
                                // accept and bringing the board back once the count is above zero.
                                viewModel.previousPage()
                                viewModel.loadGrid()
                            }

                            // A failed ad display only reports; the page and grid stay as they
                            // were.
                            override fun onAdFailed(adError: AppError) {
                                ErrorReporter.report("", "", AppContextHolder)
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdClicked() {
                            }
                        })
                }

                // Load failure, unlike the display failure above, first hides the indicator that
                // was shown before loading.
                override fun onAdFailed() {
                    hideSearchBarRequired()
                    ErrorReporter.report("", "", AppContextHolder)
                }
            }, scope = lifecycleScope)
        }
    }
}
