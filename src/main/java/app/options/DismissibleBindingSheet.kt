/*
 * A dialog fragment backed by a view binding that inflates its sheet layout and closes itself when
 * the close button is tapped, with setupListeners wiring that button after the binding exists.
 */
package app.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.ui.binding.DismissibleSheetBinding
import strings.Strings

class DismissibleBindingSheet : BaseBindingDialogFragment<DismissibleSheetBinding>() {

    override val backgroundResId: Int get() = -1

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DismissibleSheetBinding = DismissibleSheetBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    override fun getFragmentTag(): String = Strings.decode("", "")

    private fun onCloseClick(view: View) {
        // Dismisses even if the host has already saved its state, where plain dismiss would throw;
        // the dismissal is then not kept if that state is restored.
        dismissAllowingStateLoss()
    }
}
