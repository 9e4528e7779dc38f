/*
 * A text view whose setNumber shows the count as plain decimal digits, with no grouping, and a
 * leading minus for negative values.
 */
package app.wallet

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows a coin count. */
class CoinNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setNumber(number: Int) {
        text = number.toString()
    }
}
