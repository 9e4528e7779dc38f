/*
 * Shows the selected vehicle's details and maintenance checklist next to two month calendars
 * marked with each vehicle's date. setupViews wires the listeners and starts two collectors on the
 * view model. One collector, on the selected vehicle, fills in the name, number, day count, oil
 * amount and check boxes. The other, on the vehicle list, updates the count and marks dates on one
 * of the two calendars. Edits to the oil amount and check boxes go back through updateAmount and
 * updateStatus, keyed by the selected vehicle's id.
 */
package app.vehicle

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingFragment
import app.context.setGone
import app.context.setVisible
import app.net.TimeUtil as TimeProvider
import app.ui.binding3.CalendarFragmentBinding
import com.othershe.calendarview.utils.CalendarUtil
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import strings.Strings

class CalendarFragment : BaseBindingFragment<CalendarFragmentBinding>() {

    private val viewModel: VehicleViewModel by viewModels()

    /**
     * Read once when the fragment is created; entries 0 and 1 build both calendars' initial date
     * and the starting date label.
     */
    private val currentDate: IntArray = CalendarUtil.getCurrentDate()
    /**
     * Last list size seen by observeDateList. It lives on the fragment, not the view, so it
     * outlasts a view rebuild and starts at 0.
     */
    var selectedCount: Int = 0  // 필드로 선언

    override fun getScreenName() = Strings.decrypt("", "")

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CalendarFragmentBinding =
        CalendarFragmentBinding.inflate(inflater, container, false)

    /**
     * Order matters here: setupSecondCalendar must run after setupFirstCalendar, because its
     * setOnClickListener calls on the month buttons replace the earlier ones and step both
     * calendars together.
     */
    override fun setupViews() {
        setupClickListeners()
        observeDateState()
        setupTextWatcher()
        setupCheckBoxes()
        setupFirstCalendar()
        setupSecondCalendar()
        observeDateList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the list and record screens opened by
        // the buttons.
        viewModel.emitRefresh()
    }

    private fun setupClickListeners() {
        binding.vehicleListButton.setOnClickListener {
            val intent = Intent(requireActivity(), ListActivity::class.java)
            startActivity(intent)
        }

        binding.addRecordButton.setOnClickListener {
            val intent = Intent(requireActivity(), MaintenanceRecordActivity::class.java)
            startActivity(intent)
        }
    }

    private fun observeDateState() {
        // Tied to the view lifecycle, so this collection stops when the view is destroyed and a
        // fresh one starts with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedVehicleFlow.collect { dateState ->
                if (dateState == null) {
                    binding.detailsGroup.visibility = View.INVISIBLE
                    binding.addRecordButton.visibility = View.VISIBLE
                    binding.emptyHint.visibility = View.VISIBLE
                } else {
                    // 데이터가 있을 때 처리
                    binding.detailsGroup.visibility = View.VISIBLE
                    binding.addRecordButton.visibility = View.INVISIBLE
                    binding.emptyHint.visibility = View.INVISIBLE
                    binding.vehicleName.text = dateState.name
                    // 차량번호표
                    binding.vehicleNumber.text = dateState.number
                    // Both instants are read as epoch milliseconds and cut to local dates in the
                    // device zone, so the count is in whole calendar days, not 24-hour spans.
                    val today = Instant.ofEpochMilli(TimeProvider.getElapsedMillis())
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    val past = Instant.ofEpochMilli(dateState.useDays)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    // For example, past on the 1st and today on the 11th of the same month gives
                    // 10; a past date later than today gives a negative count.
                    val daysBetween = ChronoUnit.DAYS.between(past, today)

                    // 표시 찍는것
                    binding.daysText.text = Strings.decrypt("", "") +daysBetween + ""

                    // Setting the text here also fires the watcher added in setupTextWatcher.
                    binding.oilAmountInput.setText(dateState.oilAmount.toString())

                    dateState.maintenanceStatus.let { status ->
                        binding.washCheckBox.isChecked = status.wash
                        binding.tireCheckBox.isChecked = status.tire
                        binding.oilChangeCheckBox.isChecked = status.oilChange
                        binding.oilFilterCheckBox.isChecked = status.oilFilter
                        binding.airFilterCheckBox.isChecked = status.airFilter
                        binding.airConditionerCheckBox.isChecked = status.airConditioner
                        binding.repairCheckBox.isChecked = status.repair
                        binding.otherCheckBox.isChecked = status.other
                    }
                }
            }
        }
    }

    private fun setupTextWatcher() {
        binding.oilAmountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text becomes 0f, so "12.5" gives 12.5f and "" gives 0f;
                // nothing is sent when no vehicle is selected.
                val amount = s.toString().toFloatOrNull() ?: 0f
                viewModel.selectedVehicleFlow.value?.let { dateState ->
                    viewModel.updateAmount(dateState.id, amount)
                }
            }
        })
    }

    private fun setupCheckBoxes() {
        // Each check box is paired with a label. Its listener matches that label in the when to
        // pick which single status field to copy with the new checked value, and an unmatched
        // label resends the status unchanged.
        listOf(
            binding.washCheckBox to Strings.decrypt("", ""),
            binding.tireCheckBox to Strings.decrypt("", ""),
            binding.oilChangeCheckBox to Strings.decrypt("", ""),
            binding.oilFilterCheckBox to Strings.decrypt("", ""),
            binding.airFilterCheckBox to Strings.decrypt("", ""),
            binding.airConditionerCheckBox to Strings.decrypt("", ""),
            binding.repairCheckBox to Strings.decrypt("", ""),
            binding.otherCheckBox to Strings.decrypt("", "")
        ).forEach { (checkBox, description) ->
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.selectedVehicleFlow.value?.let { dateState ->
                    val updatedStatus = when (description) {
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(wash = isChecked)
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(tire = isChecked)
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(oilChange = isChecked)
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(oilFilter = isChecked)
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(airFilter = isChecked)
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(airConditioner = isChecked)
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(repair = isChecked)
                        Strings.decrypt("", "") -> dateState.maintenanceStatus.copy(other = isChecked)
                        else -> dateState.maintenanceStatus
                    }
                    // The update is built from the flow's current value, so only the one field
                    // differs from the latest known status.
                    viewModel.updateStatus(dateState.id, updatedStatus)
                }
            }
        }
    }

    private fun observeDateList() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.vehicles.collect { list ->
                val dateStrList = list.map { it.time }


                binding.vehicleCountText.text = "${Strings.decrypt("", "")}${list.size}"
                if (dateStrList.isNotEmpty()) {
                    // selectedCount starts at 0, so the first non-empty list (say 3 items) differs
                    // and goes to the second calendar, while a later list of the same size goes to
                    // the first. An empty list touches neither calendar but still resets
                    // selectedCount to 0.
                    if (selectedCount != list.size) {
                        // 개수가 바뀌면 두 번째 캘린더 사용
                        binding.secondCalendar.setMultiDate(dateStrList)
                        binding.secondCalendar.setVisible()
                        binding.firstCalendar.setGone()
                    } else {
                        // 그대로 첫 번째 캘린더 사용
                        binding.firstCalendar.setMultiDate(dateStrList)
                        binding.secondCalendar.setGone()
                        binding.firstCalendar.setVisible()
                    }
                }

                // Recorded after the comparison, so the next emission is compared against this
                // list's size.
                selectedCount = list.size
            }
        }
    }


    private fun setupFirstCalendar() {
        binding.firstCalendar
            .setStartEndDate(Strings.decrypt("", ""), Strings.decrypt("", ""))
            .setInitDate("${currentDate[0]}.${currentDate[1]}")
            .init()

        // The label joins the first two entries with no separator, while setInitDate joins them
        // with a dot.
        binding.dateLabel.text = "${currentDate[0]}${currentDate[1]}"

        // Paging keeps the shared label in step with the page now shown.
        binding.firstCalendar.setOnPagerChangeListener { date ->
            binding.dateLabel.text = "${date[0]}${date[1]}"
        }

        // These listeners are replaced when setupSecondCalendar sets its own on the same buttons.
        binding.prevMonthButton.setOnClickListener {
            binding.firstCalendar.lastMonth()
        }

        binding.nextMonthButton.setOnClickListener {
            binding.firstCalendar.nextMonth()
        }
    }

    private fun setupSecondCalendar() {
        binding.secondCalendar
            .setStartEndDate(Strings.decrypt("", ""), Strings.decrypt("", ""))
            .setInitDate("${currentDate[0]}.${currentDate[1]}")
            .init()

        // This writes the same label as setupFirstCalendar; after that, whichever calendar pages
        // last sets its text.
        binding.dateLabel.text = "${currentDate[0]}${currentDate[1]}"

        binding.secondCalendar.setOnPagerChangeListener { date ->
            binding.dateLabel.text = "${date[0]}${date[1]}"
        }

        // the buttons serve both calendars, so the one on show moves and the other keeps in step
        binding.prevMonthButton.setOnClickListener {
            binding.firstCalendar.lastMonth()
            binding.secondCalendar.lastMonth()
        }

        binding.nextMonthButton.setOnClickListener {
            binding.firstCalendar.nextMonth()
            binding.secondCalendar.nextMonth()
        }
    }

}
