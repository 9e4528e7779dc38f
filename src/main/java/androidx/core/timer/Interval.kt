/*
 * Drives the count on the main looper by reposting one Runnable: start resets count and posts it
 * after initialDelay, and each run feeds subscribers, then either finishes or advances and reposts
 * after period. pause and cancel both unpost it and clear running; resume reposts it at once.
 */
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Counts from [start] to [end], one step each [period]: every step goes to the [subscribe] blocks, the last one also
 * to the [finish] blocks. Ticks on the main thread; [pause] holds the count, [resume] goes on from it.
 */
class Interval(
    val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0,
) {
    var count: Long = start
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = ArrayList<Interval.(Long) -> Unit>()
    private val finishers = ArrayList<Interval.(Long) -> Unit>()
    private var running = false
    private var finished = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            subscribers.forEach { it(this@Interval, count) }
            // Example: start 0, end 3 gives subscribers 0, 1, 2 and 3, and finishers 3 after the
            // last.
            if (count >= end) {
                running = false
                finished = true
                finishers.forEach { it(this@Interval, count) }
            } else {
                count++
                handler.postDelayed(this, unit.toMillis(period))
            }
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribers.add(block) }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishers.add(block) }

    /**
     * Removing a pending tick first keeps a restart from running two chains at once.
     */
    fun start(): Interval = apply {
        handler.removeCallbacks(tick)
        count = start
        finished = false
        running = true
        handler.postDelayed(tick, unit.toMillis(initialDelay))
    }

    fun pause() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun resume() {
        // Resuming posts straight away, so the already advanced count is emitted without waiting a
        // period.
        if (running || finished) return
        running = true
        handler.post(tick)
    }

    fun cancel() {
        // Leaves finished false, so resume still goes on from the current count.
        running = false
        handler.removeCallbacks(tick)
    }
}

/** Runs [block] once, [seconds] from now, while [owner] is not destroyed. */
fun setTimeOut(owner: LifecycleOwner, seconds: Long, block: () -> Unit) {
    // The coroutine is cancelled with the owner's lifecycleScope, so a destroyed owner never runs
    // block.
    owner.lifecycleScope.launch {
        delay(TimeUnit.SECONDS.toMillis(seconds))
        block()
    }
}
