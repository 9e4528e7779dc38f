/*
 * All background tasks share one cached pool that creates threads on demand and reuses idle ones;
 * execute and runInBackground do the same thing. post always queues onto the main looper, even
 * when called from the main thread.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The custom GDT loaders' threads: requests run on a background pool, SDK calls and callbacks on the main thread. */
object S2SThreadUtils {
    private val pool: ExecutorService = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic fun execute(task: Runnable) = pool.execute(task)
    @JvmStatic fun runInBackground(task: Runnable) = pool.execute(task)
    @JvmStatic fun <T> submit(task: Callable<T>): Future<T> = pool.submit(task)
    @JvmStatic fun post(task: Runnable) { main.post(task) }
    @JvmStatic fun runOnUiThread(task: Runnable) {
        // Runs inline when already on the main thread, so the task may complete before this call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
    @JvmStatic fun runOnUIThread(task: Runnable) = runOnUiThread(task)
}
