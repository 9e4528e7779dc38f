/*
 * Binds each LocationInfo to an option row: a name with the keyword highlighted, the address, the
 * distance from the SDK's current point, and a click handler. highlightKeyword is read on every
 * bind, so rows that are already bound keep their old highlighting until they are bound again.
 */
package app.options

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.map2.LocationInfo
import app.ui.binding.ItemOptionBinding
import strings.StringDecoder

class ItemAdapter(context: Context) : ItemBindingAdapter<LocationInfo, ItemOptionBinding>(context) {
	var highlightKeyword: String = ""

	override fun bindItem(viewBinding: ItemOptionBinding, data: LocationInfo) {
		val spannable = SpannableString(data.name)

		// Colour every match of the highlight keyword in the name
		if (!data.name.isNullOrEmpty()) {
			// Regex.escape makes the keyword match literally, so a dot or bracket in the search
			// text is not read as pattern syntax.
			val regex = Regex("${StringDecoder.decode("", "")}${Regex.escape(highlightKeyword)}")
			regex.findAll(data.name!!).forEach { matchResult ->
				spannable.setSpan(
					ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
					matchResult.range.first,
					matchResult.range.last + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
		}

		viewBinding.nameText.text = spannable
		viewBinding.addressText.text = data.address

		// Distance from the SDK's current point to this item, truncated toward zero by toInt.
		val distance = AppServices.service.locator.distance(
			AppServices.service.point.latitude, AppServices.service.point.longitude,
			data.latitude, data.longitude
		).toInt()
		// Values above 1000 are divided by 1000 and formatted, so 2500 passes 2.5f to the format;
		// 1000 or less shows as the whole number, so 1000 stays "1000".
		val distanceText = if (distance > 1000) java.lang.String.format(StringDecoder.decode("", ""), distance / 1000f) else "$distance"
		viewBinding.distanceText.text = distanceText

		viewBinding.root.setOnClickListener { onItemClick(data, it) }
	}

	override fun createBinding(parent: ViewGroup, viewType: Int): ItemOptionBinding {
		return ItemOptionBinding.inflate(LayoutInflater.from(context), parent, false)
	}

	/**
	 * With no itemClickListener set, a tap does nothing.
	 */
	private fun onItemClick(data: LocationInfo, view: View) {
		itemClickListener?.accept(data)
	}
}
