/*
 * Displays a level reward dialog whose layout comes from a generated view binding, and makes its
 * close button dismiss the dialog.
 */
package app.levelreward

import app.config.BaseBindingDialogFragment
import app.databinding.LevelRewardBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import strings.StringDecoder

class LevelRewardDialog : BaseBindingDialogFragment<LevelRewardBinding>() {
    override fun getFragmentTag(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // Touches outside the dialog do not close it, so the close button handles dismissal.
        setCanceledOnTouch(false)

        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LevelRewardBinding {
        // Passing false inflates against the container without attaching the view to it.
        return LevelRewardBinding.inflate(inflater, container, false)
    }

}
