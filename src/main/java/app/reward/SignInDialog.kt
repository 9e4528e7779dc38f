/*
 * Shows a reward result dialog on top of the base binding dialog fragment. inflateBinding supplies
 * the RewardResultBinding, and initViews then wires its two buttons.
 */
package app.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.reward.databinding.RewardResultBinding
import kotlin.jvm.JvmStatic
import strings.Strings

class SignInDialog : BaseBindingDialogFragment<RewardResultBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = SignInDialog()
    }

    override fun getDialogTag() = Strings.decode("", "")

    override fun initViews() {
        // Close and confirm both only dismiss, so the dialog records no choice.
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { dismiss() }
        
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardResultBinding {
        return RewardResultBinding.inflate(inflater, container, false)
    }
}
