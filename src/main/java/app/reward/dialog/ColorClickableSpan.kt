/*
 * A ColorSpan with the given color whose click does nothing.
 */
package app.reward.dialog

import android.view.View
import anim.ColorSpan

class ColorClickableSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {
    }
}
