/*
 * Dialog fragment that builds its view from DialogBinding2 and closes itself when the binding's
 * close button is tapped.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import databinding.DialogBinding2
import strings.StringDecoder

/**
 * 带关闭按钮的对话框
 */
class CloseDialogFragment : BaseBindingDialogFragment<DialogBinding2>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding2 {
        return DialogBinding2.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String {
        return StringDecoder.decode("","")
    }

    override fun initViews() {
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state, where plain dismiss would throw.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

}
