/*
 * Adapter that binds each SelectableItem to a MapItemBinding row. It shows the strategy name,
 * formatted duration and formatted distance, and applies the item's selected flag to the container
 * and all three text views. Clicks on the container are forwarded to itemClickListener.
 */
package app.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.map2.LocationUtils
import app.ui.binding.MapItemBinding

class ItemAdapter2(context: Context) : ItemBindingAdapter<SelectableItem, MapItemBinding>(context) {
    override fun bindItem(viewBinding: MapItemBinding, data: SelectableItem) {
        viewBinding.name.text = data.item.strategyName
        viewBinding.duration.text = LocationUtils.formatDuration(data.item.takeTime)
        viewBinding.distance.text = LocationUtils.formatDistance(data.item.distance)
        viewBinding.container.isSelected = data.selected
        viewBinding.duration.isSelected = data.selected
        viewBinding.name.isSelected = data.selected
        viewBinding.distance.isSelected = data.selected
        // The listener is reassigned on every bind, so a recycled row always reports the item it
        // currently shows.
        viewBinding.container.setOnClickListener {
            handleItemClick(data, it)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): MapItemBinding {
        // Passing false leaves attaching to the caller, while parent still supplies the layout
        // parameters.
        return MapItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    private fun handleItemClick(item: SelectableItem, view: View) {
        // The safe call ignores the click when no listener is set.
        itemClickListener?.onItemClick(item)
    }
}
