/*
 * Animates a TextView's text between two numbers, formatting each accelerated float frame with a
 * pattern through NumberUpdateListener.
 */
package anim

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import strings.Strings

/*
* ValueAnimate to control number formatted by String.format
* */
fun TextView.animateNumber(startNumber: Number = 0.0f , endNumber: Number, duration: Long) {

    // The pattern joins two decoded pieces, the second picked by whether endNumber is a Float,
    // then appends f.
    val s = (Strings.StringDecoder.decode("","") + Strings.StringDecoder.decode(if (endNumber is Float) "" else "","")) + "f"

    ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat()).setDuration(duration).apply {
        interpolator = AccelerateInterpolator()

        addUpdateListener(NumberUpdateListener(this@animateNumber, s))
    }.start()
}
