/*
 * A full-screen dialog shows a title and a message with confirm, cancel and close buttons. Callers
 * set the public fields, often through create, before it is shown, because initViews copies them
 * into the views. Confirm and cancel run their callback and then dismiss; close only dismisses.
 */
package app.reward.dialog

import app.config.BaseBindingDialogFragment
import databinding.DialogConfirmBinding
import app.context.setGone
import app.context.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import strings.StringDecoder

/**
 * 确认对话框。
 */
class ConfirmDialog : BaseBindingDialogFragment<DialogConfirmBinding>() {

    override fun getDialogTag(): String = TAG
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    @get:JvmName("titleValue")
    @set:JvmName("titleValue")
    var title = ""
    var message = ""
    var cancelText = StringDecoder.decode("", "")
    var confirmText = StringDecoder.decode("", "")

    /**
     * Both callbacks start as no-ops, so a button with no handler just dismisses.
     */
    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}

    override fun initViews() {
        setCanceledOnTouch(false)
        // setCancelable(false) stops the back key from dismissing the dialog.
        setCancelable(false)

        binding.messageText.text = message
        binding.titleText.text = title

        // A blank title such as "  " hides the title view.
        if (title.isBlank()) {
            binding.titleText.setGone()
        } else {
            binding.titleText.setVisible()
        }

        binding.confirmButton.text = confirmText
        binding.cancelButton.text = cancelText

        // Close dismisses without calling onCancel.
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            // The callback runs before dismiss.
            onCancel.invoke()
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            onConfirm.invoke()
            dismiss()
        }
    }

    fun show(fm: FragmentManager) {
        show(fm, dialogTag)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogConfirmBinding {
        return DialogConfirmBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        @JvmStatic
        fun newInstance(): ConfirmDialog = create()

        /**
         * Only title, message and onConfirm are set here; the button texts and onCancel keep their
         * defaults.
         */
        @JvmStatic
        fun create(
            title: String = "",
            message: String = "",
            onConfirm: () -> Unit = {}
        ): ConfirmDialog {
            return ConfirmDialog().apply {
                this.title = title
                this.message = message
                this.onConfirm = onConfirm
            }
        }
    }

    /**
     * Resolves through getDialogTag, so show registers the fragment under TAG.
     */
    private val dialogTag: String @JvmName("dialogTagValue") get() = getDialogTag()

    /**
     * This sets onConfirm and replaces any handler given to create, so the callback runs only on
     * confirm.
     */
    fun setDismissCallback(callback: () -> Unit) {
        onConfirm = callback
    }
}
