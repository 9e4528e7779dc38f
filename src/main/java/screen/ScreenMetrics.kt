/*
 * Reports the current display width in pixels as a Float, from the context's resources.
 */
package screen

import android.content.Context

object ScreenMetrics {
    fun getScreenWidth(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()
}
