/*
 * Shows a reward dialog that displays an amount passed in through its arguments, spins an image,
 * and after three seconds replaces itself with a SignInDialog. The companion factories put the
 * amount into a Bundle, and onCreate reads it back before initViews builds the sized label. When
 * the dialog's views are set up, it posts a Coins(0) event right away, while the hand-off to
 * SignInDialog waits in a coroutine.
 */
package app.reward

import databinding.RewardBinding
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.config.BaseBindingDialogFragment
import app.wallet.Coins
import app.context.formatPercent
import strings.Strings.StringDecoder
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class RewardDialogFragment : BaseBindingDialogFragment<RewardBinding>() {

    /**
     * Stays -1 when the dialog is built without arguments, for example through create().
     */
    private var reward: Int = -1
    override fun getDialogTag(): String = StringDecoder("", "")


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardBinding = RewardBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.rewardText.text = buildSizedText("${reward.formatPercent()}${StringDecoder("", "")}")
        startRotation()
        // lifecycleScope cancels the delay if the fragment is destroyed first, so SignInDialog
        // then never appears.
        lifecycleScope.launch {
            delay(3000)
            dismissAllowingStateLoss()
            val dialog = SignInDialog()
            dialog.show(parentFragmentManager, StringDecoder("", ""))
        }
        ServiceLocator.get(EventBus::class.java).post(Coins::class.java.name, Coins(0), 0L)

    }

    override fun onPause() {
        super.onPause()
        binding.rotateView.animate().cancel()
    }

    fun startRotation() {
        // Runs from 0 to 1080 degrees, three turns, in 3000 ms. repeatCount 1 plays it a second
        // time from zero, so it runs about 6000 ms in total.
        val curAnim = ValueAnimator.ofFloat(0f, 360f * 3)
        curAnim.setDuration(3000)
        curAnim.repeatMode = ValueAnimator.RESTART
        curAnim.repeatCount = 1
        curAnim.addUpdateListener { animation ->
            binding.rotateView.rotation = animation.animatedValue as Float
        }
        curAnim.start()
    }


    fun buildSizedText(str: String): SpannableString {
        val builder = SpannableString(str)
        // The end index is exclusive at length - 1, so the last character keeps its default size.
        // For a 4-character string, characters 0 to 2 get 28dp.
        builder.setSpan(AbsoluteSizeSpan(28, true), 0, str.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            reward = it.getInt(rewardKey)
        }

    }

    companion object {

        @JvmField
        val rewardKey: String = StringDecoder("", "")

        @JvmStatic
        fun create(): RewardDialogFragment = RewardDialogFragment()

        /**
         * Delegates to createWithReward, so both produce the same arguments.
         */
        fun newInstanceWithReward(reward: Int): RewardDialogFragment = createWithReward(reward)

        @JvmStatic
        fun createWithReward(reward: Int): RewardDialogFragment {
            val dialog = RewardDialogFragment()

            val args = Bundle().apply {
                putInt(StringDecoder("", ""), reward)
            }
            dialog.arguments = args
            return dialog
        }
    }


}
