/*
 * Shows a prompt dialog with cancel and confirm buttons, each of which logs an analytics event and
 * closes the dialog. Confirm first opens settings through LocationUtils. Unlike the options
 * dialog, these event names are not prefixed with the dialog tag.
 */
package app.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import app.map2.LocationUtils
import app.ui.binding.DialogPromptBinding
import strings.StringDecoder

class PromptDialogFragment : BaseBindingDialogFragment<DialogPromptBinding>() {
	override fun dialogTag(): String {
		return StringDecoder.decode("", "")
	}

	override fun bindClickListeners() {
		binding.cancelButton.setOnClickListener { onCancelClicked(it) }
		binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
	}

	private fun onCancelClicked(view: View) {
		EventTracker.trackEvent(StringDecoder.decode("", ""))
		dismissAllowingStateLoss()
	}

	private fun onConfirmClicked(view: View) {
		EventTracker.trackEvent(StringDecoder.decode("", ""))
		// Settings open before dismissing, while the fragment is still attached and
		// requireActivity can return its activity.
		LocationUtils.openSettings(requireActivity())
		dismissAllowingStateLoss()
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPromptBinding {
		return DialogPromptBinding.inflate(inflater, container, false)
	}
}
