package app.context

import kotlin.math.abs

object ClickThrottle {
    private const val THRESHOLD_MS = 500L
    private var lastTime = 0L

    /**
     * Returns whether the click is allowed, and if so updates the lastTime state.
     */
    fun tryAcquire(): Boolean {
        val now = System.currentTimeMillis()
        return if (abs(now - lastTime) > THRESHOLD_MS) {
            lastTime = now
            true
        } else {
            false
        }
    }

    fun tryAcquireAtThreshold(): Boolean {
        val now = System.currentTimeMillis()
        return if (abs(now - lastTime) < THRESHOLD_MS) {
            false
        } else {
            lastTime = now
            true
        }
    }
}
