/*
 * Each call adds a fresh coin image to container, animates it and removes it when the animation
 * ends.
 */
package app.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.mobile.ui.core.R

/** Coins that rise and fade out over the coin dialog, one per call. */
class CircleAnimationAdapter(private val container: ViewGroup) {
    fun createCircleAnimation(root: View) {
        val coin = ImageView(container.context)
        coin.setImageResource(R.drawable.wallet_badge)
        // 24 dp in pixels; at density 3 the coin is 72 by 72 px.
        val size = (container.resources.displayMetrics.density * 24).toInt()
        container.addView(coin, size, size)
        // Rises by a third of root's height while fading to 0 over 600 ms; the end action removes
        // the coin, so repeated calls don't leave views behind.
        coin.animate()
            .translationY(-root.height / 3f)
            .alpha(0f)
            .setDuration(600)
            .withEndAction { container.removeView(coin) }
            .start()
    }
}
