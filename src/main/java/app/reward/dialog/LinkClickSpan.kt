/*
 * Colour span whose click handler does nothing.
 */
package app.reward.dialog

import android.view.View
import anim.ColorSpan

internal class LinkClickSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {
    }
}
