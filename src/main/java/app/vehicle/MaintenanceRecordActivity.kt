/*
 * Collects a vehicle name, number and picked date from a form, then saves them as one
 * MaintenanceItem through the view model's addVehicle. The date picker callback stores the chosen
 * time in mileage and shows it formatted in the date field. On save, the date field's text becomes
 * insuranceDate and mileage becomes useDays. The record's time is today's date built from
 * Calendar, and the screen closes with RESULT_OK.
 */
package app.vehicle

import app.config.BaseSearchActivity
import app.context.ToastStyle as MessageType
import app.context.ToastHelper as ErrorReporter
import app.net.TimeUtil
import app.ui.binding3.MaintenanceRecordBinding
import app.window.WindowHelper
import androidx.activity.viewModels
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Locale

class MaintenanceRecordActivity : BaseSearchActivity() {

    override fun getScreenName() = StringDecoder.decode("", "")

    override val binding by lazy { MaintenanceRecordBinding.inflate(layoutInflater) }

    override val viewModel: VehicleViewModel by viewModels()

    override fun setupContent() {
        WindowHelper.enableEdgeToEdge(this, true)

        binding.backButton.setOnClickListener { onBackClicked() }
        binding.dateField.setOnClickListener { onDateClicked() }
        binding.saveButton.setOnClickListener { onSaveClicked() }
    }

    /**
     * Stays 0 until the picker reports a time; each new pick overwrites it.
     */
    var mileage: Long = 0L

    private fun onDateClicked() {
        val picker = DatePickerFragment()
        picker.setListener(object : DatePickerFragment.OnDateSelectedListener {
            override fun onDateSelected(time: Long) {
                mileage = time
                binding.dateField.setText(TimeUtil.formatTime(mileage, StringDecoder.decode("", "")))
            }
        })
        picker.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun onSaveClicked() {
        val name = binding.nameField.text.toString()
        val number = binding.numberField.text.toString()
        val date = binding.dateField.text.toString()

        // Only name and number are required; blank covers empty and whitespace-only text, and the
        // error report ends the save with nothing stored.
        if (name.isBlank() || number.isBlank()) {
            ErrorReporter.show("", "", MessageType.ERROR)
            return
        }

        val now = java.util.Calendar.getInstance()
        // Calendar months count from zero, hence the +1; no part is zero-padded, so a month index
        // of 2 is written as 3.
        val today = "${now.get(java.util.Calendar.YEAR)}.${now.get(java.util.Calendar.MONTH) + 1}.${now.get(java.util.Calendar.DAY_OF_MONTH)}"

        viewModel.addVehicle(MaintenanceItem(
            time = today,
            name = name,
            number = number,
            insuranceDate = date,
            useDays = mileage,
            oilAmount = 0f
        ))

        // The result is set before finish so the calling screen sees that a record was submitted.
        setResult(android.app.Activity.RESULT_OK)
        finish()
    }

    private fun onBackClicked() = finish()

    // Labels for the current month and the eleven months after it.
    fun getMonthLabels(): List<String> {
        // Each offset from 0 to 11 shifts a fresh Calendar forward by that many months, so offset
        // 0 is the current month.
        return (0..11).map { offset ->
            val c = java.util.Calendar.getInstance()
            c.add(java.util.Calendar.MONTH, offset)
            SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA).format(c.time)
        }
    }
}
