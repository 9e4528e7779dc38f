/*
 * Binds CoinPromptBinding for the dialog and sends the confirm click to the ShowDialogListener set
 * on it, if there is one.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.databinding.CoinPromptBinding

interface ShowDialogListener {
    fun onConfirm()
}

/** Prompt over the wallet: a message and one button that hands the click to its listener. */
class CoinPromptDialog : BaseBindingDialogFragment<CoinPromptBinding>() {
    /**
     * Kept until it is replaced; with none set, a confirm click does nothing.
     */
    private var listener: ShowDialogListener? = null

    fun setListener(listener: ShowDialogListener) {
        this.listener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoinPromptBinding {
        return CoinPromptBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = "CoinPromptDialog"

    override fun initViews() {
        // Reads listener at click time, so a listener set after the views are built still receives
        // the click.
        binding.confirmButton.setOnClickListener { listener?.onConfirm() }
    }
}
