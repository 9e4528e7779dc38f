/*
 * Shows a date picker in a dialog, passes the picked day to a registered listener as epoch
 * milliseconds and then closes. setListener must be called before the user picks, otherwise the
 * pick is dropped but the dialog still closes.
 */
package app.vehicle

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import app.config.BaseBindingDialogFragment
import app.net.TimeUtil
import app.ui.binding3.DatePickerBinding
import java.util.Calendar
import strings.Strings

class DatePickerFragment : BaseBindingDialogFragment<DatePickerBinding>() {

    private var listener: OnDateSelectedListener? = null
    interface OnDateSelectedListener {
        fun onDateSelected(time: Long)
    }

    override fun getTitle() = Strings.decode("", "")

    override fun getWindowWidth() = resources.getDimension(app.config.R.dimen.width_80).toInt()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initViews() {
        binding.datePicker.maxDate = TimeUtil.getElapsedMillis()
        binding.datePicker.setOnDateChangedListener { _, year, month, dayOfMonth ->
            Calendar.getInstance().let {
                // Only the date is replaced, so the time of day stays that of the moment
                // getInstance ran; month is zero-based, as the picker passes it.
                it.set(year, month, dayOfMonth)
                listener?.onDateSelected(it.timeInMillis)
            }
            dismissAllowingStateLoss()
        }
    }


    fun setListener(onSelectData: OnDateSelectedListener) {
        listener = onSelectData
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DatePickerBinding {
        return DatePickerBinding.inflate(inflater, container, false)
    }
}
