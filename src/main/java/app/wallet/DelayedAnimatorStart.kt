package app.wallet

import android.animation.ValueAnimator
import kotlinx.coroutines.delay

// Starts the animator after a short delay.
suspend fun delayedAnimatorStart(animator: ValueAnimator) {
    delay(500L)
    animator.start()
}
