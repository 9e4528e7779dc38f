/*
 * Button whose background is a SpinnerDrawable that shows normal, pressed or disabled mode and can
 * run a loading animation. Each constructor installs the drawable and a white 18sp text style.
 * Touch, enabled and visibility changes then keep the drawable's mode in step, and they stop the
 * animation when the button is disabled or hidden. startLoading is the only place the animation is
 * started.
 */
package anim

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class LoadingButton : AppCompatButton {

    constructor(context: Context) : super(context) {
        setupDrawable()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupDrawable()
    }
    constructor(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupDrawable()
    }

    /**
     * Initialized after the super constructor returns but before the constructor bodies, so
     * setupDrawable always sees it.
     */
    var spinner = SpinnerDrawable()

    // Drawable modes: 1 = normal, 2 = pressed, 3 = disabled
    fun setupDrawable() {
        background = spinner
        // Uses the enabled state as left by the super constructor.
        spinner.setMode(if (isEnabled) 1 else 3)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }




    fun startLoading() {
        spinner.start()
    }

    fun stopLoading() {
        spinner.stop()
    }

    /**
     * Any action other than ACTION_UP, such as DOWN or MOVE, shows the pressed mode. A disabled
     * button keeps its mode, and the super result is returned so click handling is unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            if (event?.action == MotionEvent.ACTION_UP) {
                spinner.setMode(1)
            } else {
                spinner.setMode(2)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // may be called from the super constructor before the drawable exists
        spinner ?: return
        // Disabling both greys the drawable and stops any running animation.
        if (enabled) {
            spinner.setMode(1)
        } else {
            spinner.setMode(3)
            spinner.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        spinner ?: return
        // Showing the button again never restarts a spinner that was stopped.
        if (!spinner.isRunning) return
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            spinner.stop()
        }
    }
}
