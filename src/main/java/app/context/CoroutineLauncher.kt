/*
 * Every countdown name ends in countdown, which launches in the given scope, and interval ends in
 * tickFlow; the typealiases give the object two more names.
 */
package app.context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.time.Duration

/** Countdowns and tick flows run in a caller's scope. */
object CoroutineLauncher {
    /**
     * Java calls this getter as instance().
     */
    val instance: CoroutineLauncher @JvmName("instance") get() = this

    /** Ticks [seconds], [seconds] - 1, … 0, one a second, then calls [onFinish]. */
    fun countdown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job = scope.launch {
        // Example: 3 ticks 3, 2, 1, 0 over three seconds, with onFinish straight after 0; a
        // negative count ticks nothing and finishes at once.
        for (left in seconds downTo 0) {
            onTick(left)
            if (left > 0) delay(1000)
        }
        // Cancelling the returned job before this point skips onFinish.
        onFinish()
    }

    /**
     * Same countdown under other names; all share its behaviour.
     */
    fun countDown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) = countdown(seconds, scope, onTick, onFinish)
    fun launch(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) = countdown(seconds, scope, onTick, onFinish)
    fun launchRepeating(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) = countdown(seconds, scope, onTick, onFinish)
    fun startCountdown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) = countdown(seconds, scope, onTick, onFinish)
    fun launchCountdown(countdownTime: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) = countdown(countdownTime, scope, onTick, onFinish)

    /** Emits 0 until [count] - 1, one each [interval]. */
    fun tickFlow(interval: Duration, count: Int): Flow<Int> = flow {
        repeat(count) {
            // The delay comes first, so even the first value waits one interval; count 0 completes
            // at once.
            delay(interval)
            emit(it)
        }
    }

    fun start(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit) = countdown(seconds, scope, onTick, onFinish)

    fun interval(interval: Duration, count: Int): Flow<Int> = tickFlow(interval, count)
}

typealias Countdown = CoroutineLauncher

typealias CountdownTimer = CoroutineLauncher
