/*
 * Keeps placement settings and applies them to every later toast. showText makes a short toast and
 * always sets its margins. It sets gravity and offsets only once setGravity has run. showResource
 * resolves a string id first.
 */
package toast

import android.widget.Toast
import app.bridge.AppContextHolder
import toaststyle.AppToastStyle

/** Shows the app's toasts on [android.widget.Toast], placed as [setGravity] says. */
object ToastController {

    private var style: AppToastStyle? = null
    /**
     * Null until setGravity runs, which leaves the platform's own placement; offsets and margins
     * start at zero.
     */
    private var gravity: Int? = null
    private var xOffset = 0
    private var yOffset = 0
    private var horizontalMargin = 0f
    private var verticalMargin = 0f

    fun setStyle(style: AppToastStyle) {
        this.style = style
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int, horizontalMargin: Float, verticalMargin: Float) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    fun showResource(resId: Int) = showText(AppContextHolder.requireContext().getString(resId))

    fun showText(text: CharSequence?) {
        val toast = Toast.makeText(AppContextHolder.requireContext(), text, Toast.LENGTH_SHORT)
        gravity?.let { toast.setGravity(it, xOffset, yOffset) }
        toast.setMargin(horizontalMargin, verticalMargin)
        toast.show()
    }
}
