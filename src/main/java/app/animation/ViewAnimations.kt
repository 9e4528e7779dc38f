/*
 * Builds Android animators that drive view scale, alpha, translation and rotation for buttons,
 * dialogs and hand hints. Most builders wrap a ValueAnimator whose update listener casts the
 * animated Float and writes it straight onto the captured views on each frame, so each view ends
 * at whatever value the last frame set. The looping builders combine REVERSE with INFINITE repeat,
 * so they run until the caller cancels or ends them. The shake builder instead hands keyframed
 * properties to an ObjectAnimator, and the hand-wave builder groups two loops in an AnimatorSet
 * that starts them together.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Loops scale between 1 and 1.05 on every passed view, taking 600 ms each way; with no views the
 * animator still runs but changes nothing.
 */
fun createSwellAnimator(vararg buttonViews: View): Animator {
    return ValueAnimator.ofFloat(1f, 1.05f).apply {
        addUpdateListener { animator: ValueAnimator -> swellViews(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
}

private fun swellViews(views: Array<out View>, animation: ValueAnimator) {
    // The cast holds because ofFloat produces Float values.
    val value = animation.animatedValue as Float
    for (view in views) {
        view.scaleX = value
        view.scaleY = value
    }
}

/**
 * Same loop as the swell one but shrinking to 0.9 and taking 350 ms per direction.
 */
fun createShrinkAnimator(vararg buttonViews: View): Animator {
    return ValueAnimator.ofFloat(1f, 0.9f).apply {
        addUpdateListener { animator: ValueAnimator -> shrinkViews(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
}

fun shrinkViews(views: Array<out View>, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    for (view in views) {
        view.scaleX = value
        view.scaleY = value
    }
}

fun createDialogAnimator(dialogView: View): Animator {
    // Plays once over 300 ms from 0.3 to 1.0, and the overshoot interpolator carries the value
    // briefly past 1.0 before it settles there.
    return ValueAnimator.ofFloat(0.3f, 1.0f).apply {
        addUpdateListener { animator: ValueAnimator ->
            scaleAndFadeView(dialogView, animator)
        }
        interpolator = OvershootInterpolator()
        duration = 300L
    }
}

/**
 * One value feeds scale and alpha, so the dialog grows and fades in together.
 */
private fun scaleAndFadeView(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
    view.alpha = value
}

fun createHandWaveAnimator(handView: View, waveView: View): AnimatorSet {
    // Shrinks the wave view from full size to nothing and back, once every 350 ms each way.
    val scale = ValueAnimator.ofFloat(1f, 0.0f).apply {
        addUpdateListener { animator: ValueAnimator -> scaleView(waveView, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
    // Only the end value is given, so the hand moves toward 50 pixels on both axes and back, which
    // is a diagonal path.
    val translate = ValueAnimator.ofFloat(50f).apply {
        addUpdateListener { animator: ValueAnimator -> translateView(handView, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
    // with() starts both loops at the same moment, and their equal durations keep them in step.
    return AnimatorSet().apply { play(translate).with(scale) }
}

private fun scaleView(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
}

private fun translateView(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.translationX = value
    view.translationY = value
}

fun createEnlargeAnimator(vararg buttonViews: View): Animator {
    return ValueAnimator.ofFloat(1f, 1.1f).apply {
        addUpdateListener { animator: ValueAnimator -> enlargeViews(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 450L
    }
}

private fun enlargeViews(views: Array<out View>, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    for (view in views) {
        view.scaleX = value
        view.scaleY = value
    }
}

fun createShakeAnimator(
        view: View, scaleSmall: Float,
        scaleLarge: Float, shakeDegrees: Float, duration: Long
): Animator {
    // Keyframe fractions are shares of the duration: scale reaches scaleSmall at 25%, holds
    // scaleLarge from 50% to 75%, then returns to 1.
    val scaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.25f, scaleSmall),
            Keyframe.ofFloat(.5f, scaleLarge),
            Keyframe.ofFloat(.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
    )
    val scaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.25f, scaleSmall),
            Keyframe.ofFloat(.5f, scaleLarge),
            Keyframe.ofFloat(.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
    )
    // Rotation swings between negative and positive shakeDegrees every tenth of the run, nine
    // swings in all, and ends at 0; with a 1000 ms duration each swing takes 100 ms.
    val rotationKeyframes = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(.0f, .0f),
            Keyframe.ofFloat(.1f, -shakeDegrees),
            Keyframe.ofFloat(.2f, shakeDegrees),
            Keyframe.ofFloat(.3f, -shakeDegrees),
            Keyframe.ofFloat(.4f, shakeDegrees),
            Keyframe.ofFloat(.5f, -shakeDegrees),
            Keyframe.ofFloat(.6f, shakeDegrees),
            Keyframe.ofFloat(.7f, -shakeDegrees),
            Keyframe.ofFloat(.8f, shakeDegrees),
            Keyframe.ofFloat(.9f, -shakeDegrees),
            Keyframe.ofFloat(1f, 0f)
    )
    return ObjectAnimator.ofPropertyValuesHolder(
            view,
            scaleX,
            scaleY,
            rotationKeyframes
    ).apply {
        setDuration(duration)
    }
}

fun createSettleAnimator(vararg buttonViews: View): Animator {
    // Starts enlarged at 1.1 and loops down to normal size and back, 600 ms each way.
    return ValueAnimator.ofFloat(1.1f, 1f).apply {
        addUpdateListener { animator: ValueAnimator -> settleViews(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
}

private fun settleViews(views: Array<out View>, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    for (view in views) {
        view.scaleX = value
        view.scaleY = value
    }
}

fun createHandSwingAnimator(handView: View): AnimatorSet {
    // Only the end value is given, so the hand travels diagonally toward 40 pixels and back, 600
    // ms each way.
    val translate = ValueAnimator.ofFloat(40f).apply {
        addUpdateListener { animator: ValueAnimator -> translateHand(handView, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
    return AnimatorSet().apply { play(translate) }
}

private fun translateHand(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.translationX = value
    view.translationY = value
}

/**
 * An extension compiles to a static method taking the View first, which would clash with
 * createDialogAnimator(View); the distinct JVM name avoids that.
 */
@JvmName("createDialogAnimatorOf")
fun View.createDialogAnimator(): Animator = createDialogAnimator(this)
