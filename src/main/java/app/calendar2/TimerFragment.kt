/*
 * Shows a dialog that adds the next scheduled amount to a running total and displays that amount,
 * the new total and what is left of 10000. Each time setupViews runs, it reads a stored schedule
 * index, looks up that entry's value and saves the index plus one. Repeated openings therefore
 * walk through the schedule. Closing reports an event and dismisses the dialog.
 */
package app.calendar2

import databinding.TimerBinding
import app.store.Prefs
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import strings.StringDecoder
import com.app.mobile.ui.core.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TimerFragment : BaseBindingDialogFragment<TimerBinding>() {

    override fun getDialogTag() = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TimerBinding {
        return TimerBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Reads the current schedule index and advances it for the next time
        val index = Prefs.instance().getInt(StringDecoder.decode("", ""), 1)
        val dayValue: Long = (TrialQuotaManager.getScheduleValue(index) * 1L)
        // When nothing is stored, the index defaults to 1, so the first opening uses entry 1 and
        // saves 2.
        Prefs.instance().putInt(StringDecoder.decode("", ""), index + 1)
        val dayText = TrialQuotaManager.formatDate(dayValue)
        binding.dayText.text = TrialQuotaManager.highlightTextInPrice(
            requireContext(), R.color.day_amount_color, String.format(StringDecoder.decode("", ""), dayText), dayText
        )
        // The total grows every time setupViews runs, whether or not the close button is pressed.
        val newAccumulated = TrialQuotaManager.addAccumulated(dayValue)
        binding.accumulatedText.text = TrialQuotaManager.formatDate(newAccumulated)
        
        // For example, a new total of 3000 leaves 7000.
        val remaining = TrialQuotaManager.formatDate(10000L - newAccumulated)
        binding.remainingText.text = TrialQuotaManager.highlightTextInPrice(
            requireContext(), R.color.remaining_amount_color, String.format(StringDecoder.decode("", ""), remaining), remaining
        )
        
        binding.progressView.setLeftLabel(StringDecoder.decode("", ""))
        binding.progressView.setRightLabel(StringDecoder.decode("", ""))
        
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        EventTracker.trackEvent(StringDecoder.decode("", ""))
        dismiss()
    }

    companion object {
        @JvmStatic
        fun create(): TimerFragment = TimerFragment()
    }
    
    override fun onPause() {
        super.onPause()
        // Stops the progress view whenever the dialog leaves the foreground.
        binding.progressView.stop()
    }
}
