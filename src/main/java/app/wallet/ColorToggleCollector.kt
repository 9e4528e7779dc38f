/*
 * Collects a Boolean flow for the withdraw fragment and, on each true value, sets the host
 * activity's status bar to a decoded color; false values change nothing.
 */
package app.wallet

import app.window.WindowHelper
import android.graphics.Color
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class ColorToggleCollector(private val fragment: CoinWithdrawFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyColor(value)
    }

    private suspend fun applyColor(enabled: Boolean) {
        if (enabled) {
            val activity = fragment.requireActivity()
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // valid color.
            WindowHelper.setStatusBarColor(activity, Color.parseColor(StringDecoder.decode("", "")))
        }
    }
}
