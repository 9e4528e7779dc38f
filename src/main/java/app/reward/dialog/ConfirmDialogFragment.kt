/*
 * Shows a confirmation dialog. newInstance stores an optional hint in the fragment arguments, and
 * initViews reads it back as the message. The cancel button dismisses the dialog, and the confirm
 * button runs the caller-supplied onConfirm callback.
 */
package app.reward.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.databinding.ConfirmDialogBinding
import strings.Strings

/**
 * 确认对话框
 */
class ConfirmDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    companion object {
        fun newInstance(hint: String? = null): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), hint)
                }
            }
        }
    }

    /**
     * Defaults to a no-op. It is not kept in the arguments, so set it on the instance that is
     * shown. Confirming does not dismiss the dialog by itself.
     */
    var onConfirm: () -> Unit = {}

    override fun getDialogTag(): String = Strings.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        val message = arguments?.getString(Strings.decode("", ""))
        // When no hint was passed, the layout's own message text stays.
        message?.let {
            binding.messageText.text = it
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirm.invoke()
        }
    }
}
