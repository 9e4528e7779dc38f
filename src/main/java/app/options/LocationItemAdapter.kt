/*
 * A list adapter that binds LocationInfo entries to rows, showing the name with matches coloured,
 * the address, and the distance from the point held by AppServices. The distance is computed again
 * on every bind, and row taps pass the item to the item click listener.
 */
package app.options

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.map2.LocationInfo
import app.ui.binding.LocationItemBinding
import strings.Strings

class LocationItemAdapter(context: Context) : ItemBindingAdapter<LocationInfo, LocationItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): LocationItemBinding =
        LocationItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: LocationItemBinding, data: LocationInfo) {
        viewBinding.apply {
            // Colour every match of the current keyword inside the name
            val highlighted = SpannableString(data.name)
            // Null or empty names skip the highlighting and show the plain string.
            if (data.name?.isNotEmpty() == true) {
                // The pattern is a decoded prefix joined to emptyMessage with one decoded
                // substring removed, so that text is read as a regular expression rather than a
                // literal.
                val regex = Regex(
                    Strings.decode("", "") +
                        emptyMessage.replace(Strings.decode("", ""), "")
                )
                for (match in regex.findAll(data.name!!)) {
                    // Match ranges are inclusive but setSpan's end is exclusive, hence last + 1: a
                    // match over indices 2..4 spans 2 to 5.
                    highlighted.setSpan(
                        ForegroundColorSpan(Color.parseColor(Strings.decode("", ""))),
                        match.range.first,
                        match.range.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            nameView.text = highlighted
            addressView.text = data.address
            val services = AppServices
            // Measured from the service point to this item's coordinates; toInt drops the
            // fraction.
            val distance = services.service.locator.distance(
                services.service.point.latitude,
                services.service.point.longitude,
                data.latitude,
                data.longitude,
            ).toInt()
            // Above 1000 the value is divided by 1000 as a float before formatting, so 2500
            // becomes 2.5; 1000 and below show the whole number unchanged.
            distanceView.text = when {
                distance > 1000 -> String.format(Strings.decode("", ""), (distance / 1000F))
                else -> distance.toString()
            }
            root.setOnClickListener { itemClickListener?.onItemClick(data) }
        }
    }
}
