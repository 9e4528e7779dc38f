/*
 * Shows an options dialog whose cancel and confirm buttons each log an analytics event and then
 * close it. inflateBinding supplies the layout, and bindClickListeners attaches the handlers to
 * its buttons. Confirm also opens settings through LocationUtils before dismissing.
 */
package app.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import app.map2.LocationUtils
import app.ui.binding.DialogOptionsBinding
import strings.StringDecoder

class OptionDialogFragment : BaseBindingDialogFragment<DialogOptionsBinding>() {
	override fun dialogTag(): String {
		return StringDecoder.decode("", "")
	}

	override fun bindClickListeners() {
		binding.cancelButton.setOnClickListener { onCancelClicked(it) }
		binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
	}

	private fun onCancelClicked(view: View) {
		// Each event name is the dialog tag plus a suffix, so both button events share the tag as
		// a prefix.
		EventTracker.trackEvent(dialogTag() + StringDecoder.decode("", ""))
		// dismissAllowingStateLoss still closes the dialog after the host's state has been saved.
		this.dismissAllowingStateLoss()
	}

	private fun onConfirmClicked(view: View) {
		EventTracker.trackEvent(dialogTag() + StringDecoder.decode("", ""))
		LocationUtils.openSettings(requireActivity())
		this.dismissAllowingStateLoss()
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOptionsBinding {
		return DialogOptionsBinding.inflate(inflater, container, false)
	}
}
