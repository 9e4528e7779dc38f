/*
 * Runs a two-button quiz screen: it shows the selected question and places the correct and
 * incorrect answers on the two buttons in a random order. Two coroutines collect the view model's
 * count and selected-item flows and write them into the bound views. A tap is judged by the
 * button's tag. A correct tap opens a reward dialog whose reward or dismiss callback bumps the
 * shared count, while a wrong tap shakes the button and plays a click sound.
 */
package com.app.mobile.ui.qa

import app.analytics.EventTracker as Analytics
import app.animation.ShakeAnimations
import app.config.ActivityCallback
import app.config.BaseBindingFragment
import app.reward.dialog.RewardListener
import media.RawPlayer
import media.SoundPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import TordeFen.QaConfig
import LansaVik.QaDatabaseLoader
import TordeFen.QaViewModel
import com.app.mobile.ui.core.createTaskDialog
import databinding.QuizBinding
import adui.FragmentDialogs.showDialog
import strings.Strings

class QuizFragment : BaseBindingFragment<QuizBinding>(), View.OnClickListener {
    override fun getScreenName(): String = Strings.decode("", "")

    /**
     * Fragment-scoped, so the count and selected item survive configuration changes and are shared
     * by the collectors and click handling.
     */
    private val viewModel: QaViewModel by viewModels()
    private val helper by lazy { SoundPlayer() }

    override fun setupViews() {
        // The loader is initialised before any item is requested at the end of this method.
        QaDatabaseLoader.instance.init(requireContext())

        lifecycleScope.launchWhenCreated {
            // Each emitted count is formatted into the score label, so the label follows every
            // increment triggered from the dialog callbacks.
            viewModel.countState.collect {
                binding.scoreText.text = getString(R.string.stringLabel, it)
            }
        }

        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)

        lifecycleScope.launchWhenCreated {
            // A null item leaves the question and buttons unchanged.
            viewModel.selectedItemState.collect { qaItem ->
                qaItem?.let {
                    binding.questionText.text = it.question
                    // Put the correct answer on a randomly chosen button
                    (1..2).random().let { k ->
                        if (k == 1) {
                            binding.firstButton.styleCorrectButton(it.answerCorrect)
                            binding.secondButton.styleWrongButton(it.answerIncorrect)
                        } else {
                            binding.secondButton.styleCorrectButton(it.answerCorrect)
                            binding.firstButton.styleWrongButton(it.answerIncorrect)
                        }
                    }
                }
            }
        }
        // The config is set before the load call so that the load uses it. Both collectors are
        // already launched by this point.
        viewModel.setConfig(QaConfig(5))
        viewModel.loadSelectedItem()
    }

    /**
     * The tag marks this button as correct. onClick compares against the same decoded value, so
     * the two must stay in step.
     */
    private fun Button.styleCorrectButton(
        text: String
    ) {
        this.setBackgroundResource(R.drawable.drawableIconSix)
        this.text = text
        tag = Strings.decode("", "")
    }

    /**
     * Same styling as the correct button, so only the tag tells them apart.
     */
    private fun Button.styleWrongButton(
        text: String
    ) {
        this.setBackgroundResource(R.drawable.drawableIconSix)
        this.text = text
        tag = ""
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        QuizBinding.inflate(inflater, container, false)

    /**
     * Only the tag decides the branch, so a button that has not yet been styled falls into the
     * wrong-answer path.
     */
    override fun onClick(v: View) {
        if (v.tag == Strings.decode("", "")) {
            Analytics.instance.trackButtonClick(
                action = Strings.decode("", ""),
                customParams = mapOf(Strings.decode("", "") to viewModel.count)
            )

            /* Successful */
            v.setBackgroundResource(R.drawable.drawableIconFive)

            // Either callback increments the count, but only once
            var rewarded = false

            // The guard flag is a local captured by both listeners, so each tap starts with a
            // fresh flag.
            val dialog = createTaskDialog(Strings.decode("", ""))
            dialog.setOnRewardListener(
                object : RewardListener {

                    override fun onReward() {
                        if (!rewarded) {
                            rewarded = true
                            viewModel.incrementCount()
                        }
                    }

                }
            )
            dialog.setDismissListener(
                object : ActivityCallback {

                    // Dismissal also counts as a reward, so closing the dialog without the reward
                    // callback still increments once.
                    override fun attach(activity: FragmentActivity) {
                        if (!rewarded) {
                            rewarded = true
                            viewModel.incrementCount()
                        }
                    }

                }
            )
            val manager = childFragmentManager
            showDialog(
                "",
                "",
                manager,
                "",
                "",
                dialog,
                manager
            )
        } else {
            // A wrong answer leaves the count and question unchanged and only gives feedback.
            Analytics.instance.trackButtonClick(Strings.decode("", ""))

            ShakeAnimations.instance.horizontalShake(v).start()
            RawPlayer.instance.play(com.app.mobile.ui.core.R.raw.clickSound)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy player is created on first access, so this line creates it if nothing used it
        // earlier.
        helper.release()
    }

    override fun onPause() {
        super.onPause()
        helper.pause()
    }

}
