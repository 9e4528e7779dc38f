/*
 * Shows an undimmed dialog whose message reports a reward and, when some remain, how many times
 * are left, then closes itself. newInstance packs both counts into the fragment arguments.
 * setupContent reads them back, picks one of two string resources and formats it, then starts the
 * same 2.5-second auto-dismiss coroutine as the other reward dialog.
 */
package com.mob.ui.brivelin

import neo.android.ctscroge.tjb.R
import app.config.BaseBindingDialogFragment
import strings.StringDecoder
import databinding.RemainingRewardBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R as CoreR
import kotlinx.coroutines.delay

class RemainingRewardDialog : BaseBindingDialogFragment<RemainingRewardBinding>() {
    companion object {
        fun newInstance(remainingTimes: Int, reward: Int): RemainingRewardDialog {
            val f = RemainingRewardDialog()
            val args = Bundle()
            args.putInt(StringDecoder.decode("", ""), remainingTimes)
            args.putInt(StringDecoder.decode("", ""), reward)
            f.arguments = args
            return f
        }
    }

    override fun getFragmentTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount() = 0f

    override fun getWidth() = resources.getDimension(CoreR.dimen.remaining_reward_dialog_width).toInt()

    override fun getHeight() = resources.getDimension(CoreR.dimen.remaining_reward_dialog_height).toInt()

    override fun setupContent() {
        // Both values are nullable Ints, and a missing key yields 0, which selects the plain
        // reward message.
        val remainingTimes = arguments?.getInt(StringDecoder.decode("", ""), 0)
        val reward = arguments?.getInt(StringDecoder.decode("", ""), 0)

        // Only a non-null 0 matches here, so a null count falls to the else branch. With
        // remainingTimes 0 and reward 50, the message uses novice_award_reward with 50. With
        // remainingTimes 3, it uses novice_award_remaining_reward with 3 and 50.
        if (remainingTimes == 0) {
            getBinding().messageText.text = getString(R.string.novice_award_reward, reward)
        } else {
            // The count comes before the reward, and this order must match the placeholders in the
            // string resource.
            getBinding().messageText.text = getString(R.string.novice_award_remaining_reward, remainingTimes, reward)
        }
        // Close automatically after a short delay.
        lifecycleScope.launchWhenResumed {
            delay(2500)
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RemainingRewardBinding {
        return RemainingRewardBinding.inflate(inflater, container, false)
    }
}
