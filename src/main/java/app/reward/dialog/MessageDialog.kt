/*
 * Shows a message with cancel and confirm buttons. setupViews reads message only once, so set it
 * and both callbacks beforehand.
 */
package app.reward.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import databinding.DialogMessageBinding
import strings.StringDecoder

class MessageDialog : BaseBindingDialogFragment<DialogMessageBinding>() {
    
    /**
     * Both callbacks default to no-ops, so an unset callback only closes the dialog.
     */
    var confirmCallback: () -> Unit = {}
    var cancelCallback: () -> Unit = {}
    var message: String = ""
    
    override fun getDialogTag(): String = StringDecoder.decode("", "")
    
    override fun setupViews() {
        binding.messageText.text = message
        
        binding.cancelButton.setOnClickListener {
            // Cancel dismisses first and then runs its callback, while confirm runs its callback
            // before dismissing.
            dismiss()
            cancelCallback()
        }
        
        binding.confirmButton.setOnClickListener {
            confirmCallback()
            dismiss()
        }
    }
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogMessageBinding {
        return DialogMessageBinding.inflate(inflater, container, false)
    }
}
