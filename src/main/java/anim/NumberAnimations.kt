/*
 * Two factory names building the same anim.NumberUpdateListener for a TextView and pattern.
 */
package anim

import android.widget.TextView

object NumberAnimations {
    fun NumberUpdateListener(textView: TextView, pattern: String) = anim.NumberUpdateListener(textView, pattern)

    fun CoinTextUpdater(textView: TextView, pattern: String) = anim.NumberUpdateListener(textView, pattern)
}
