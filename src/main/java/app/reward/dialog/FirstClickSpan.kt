/*
 * Colour span for the hint's first range; clicking does nothing.
 */
package app.reward.dialog

import android.view.View
import anim.ColorSpan

internal class FirstClickSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {
    }
}
