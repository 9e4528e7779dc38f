/*
 * Binds each MaintenanceItem into an inflated VehicleItemBinding row, showing its name, number and
 * a day count built from its useDays timestamp. The two row buttons hand the item's id to
 * onDetailClick or onCurrentClick, which the owner assigns; a click does nothing while its
 * callback is null.
 */
package app.vehicle

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.net.TimeUtil as TimeProvider
import app.ui.binding3.VehicleItemBinding
import strings.Strings
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class MaintenanceAdapter(context: Context) :
    ItemBindingAdapter<MaintenanceItem, VehicleItemBinding>(context) {
    var onDetailClick: ((String) -> Unit)? = null
    var onCurrentClick: ((String) -> Unit)? = null

    override fun bindItem(binding: VehicleItemBinding, item: MaintenanceItem) {
        binding.nameView.text = item.name
        binding.numberView.text = item.number
        // Whole days between the item's timestamp and the current time
        val startDate = Instant.ofEpochMilli(TimeProvider.getElapsedMillis())
            .atZone(ZoneId.systemDefault()).toLocalDate()
        val endDate = Instant.ofEpochMilli(item.useDays)
            .atZone(ZoneId.systemDefault()).toLocalDate()
        // Both instants become local dates in the system zone first, so an item dated the 1st
        // shown on the 4th gives 3, and an item date after today gives a negative count.
        val days = ChronoUnit.DAYS.between(endDate, startDate)
        binding.daysView.text = Strings.decode("", "") + days + ""
        binding.currentButton.text = Strings.decode(if (item.isCurrent) "" else "", "")
        // Disabling the button for the current item means onCurrentClick fires only for items not
        // yet current.
        binding.currentButton.isEnabled = !item.isCurrent
        binding.currentButton.setOnClickListener { onCurrentClick?.invoke(item.id) }
        binding.detailButton.setOnClickListener { onDetailClick?.invoke(item.id) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): VehicleItemBinding {
        return VehicleItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
