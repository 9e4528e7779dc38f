/*
 * Shows a small undimmed dialog that displays a reward amount and then closes itself. newInstance
 * stores the amount in the fragment arguments. When setupContent runs, it reads the amount back
 * into rewardText and starts a coroutine that dismisses the dialog 2.5 seconds after the fragment
 * is resumed.
 */
package com.mob.ui.brivelin

import app.config.BaseBindingDialogFragment
import strings.StringDecoder
import databinding.NoviceRewardBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R as CoreR
import kotlinx.coroutines.delay

class NoviceRewardDialog : BaseBindingDialogFragment<NoviceRewardBinding>() {
    companion object {
        fun newInstance(reward: Int): NoviceRewardDialog {
            val f = NoviceRewardDialog()
            val args = Bundle()
            args.putInt(StringDecoder.decode("", ""), reward)
            f.arguments = args
            return f
        }
    }

    override fun getFragmentTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount() = 0f

    /**
     * getDimension returns pixels as a Float, and toInt truncates them, so 300.6 px becomes a
     * width of 300.
     */
    override fun getWidth() = resources.getDimension(CoreR.dimen.novice_reward_dialog_width).toInt()

    override fun getHeight() = resources.getDimension(CoreR.dimen.novice_reward_dialog_height).toInt()

    override fun setupContent() {
        // If the key is absent from the arguments, getInt falls back to 0 and the text shows "0".
        getBinding().rewardText.text = arguments?.getInt(StringDecoder.decode("", ""), 0).toString()
        // Close automatically after a short delay.
        lifecycleScope.launchWhenResumed {
            // The coroutine starts only once the fragment is resumed and is cancelled if the
            // lifecycle is destroyed first.
            delay(2500)
            // The state-loss variant avoids an IllegalStateException if the timer ends after the
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoviceRewardBinding {
        return NoviceRewardBinding.inflate(inflater, container, false)
    }
}
