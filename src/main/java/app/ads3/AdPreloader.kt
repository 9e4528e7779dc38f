/*
 * Starts one background load of an ad bundle as soon as an instance is built, and gives the result
 * to each AdLoadCallback. A callback added while state is STATE_LOADING is queued. The loader
 * stores adRequest and the final state, then notifies and clears the queue, all under lock. A
 * callback added later is called at once with the stored bundle, which is null on failure.
 */
package app.ads3

import ads.AdBundle
import android.os.SystemClock
import app.bridge.ClusterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger as AppLog
import strings.Strings

class AdPreloader {
    val createdAt = SystemClock.elapsedRealtime()
    private val lock = Any()
    private val callbacks: MutableList<AdLoadCallback> = ArrayList()
    var adRequest: AdBundle? = null

    /**
     * Changes once, from STATE_LOADING to STATE_LOADED or STATE_FAILED; addCallback reads it under
     * lock to choose between queueing and calling at once.
     */
    var state = STATE_LOADING

    init {
        GlobalScope.launch(Dispatchers.IO) {
            val logger = AppLog
            logger.withTag(Strings.decrypt("", ""))
                .d(Strings.decrypt("", ""))
            val startAt = SystemClock.elapsedRealtime()
            // The load runs outside the lock, so addCallback is not blocked while it is in flight;
            // a null result marks the load as failed.
            val adRequestNayi = ClusterManager.instance.loadConfig()
            // Storing the result and notifying the queue in one locked block means no callback can
            // be added between the two steps and then be missed or notified twice.
            synchronized(lock) {

                adRequest = adRequestNayi

                if (adRequestNayi != null) {
                    logger.withTag(Strings.decrypt("", ""))
                        .d(
                            Strings.decrypt("", "") +
                                    (SystemClock.elapsedRealtime() - startAt) +
                                    Strings.decrypt("", "") + adRequest
                        )
                    state = STATE_LOADED
                } else {
                    logger.withTag(Strings.decrypt("", ""))
                        .d(
                            Strings.decrypt("", "") +
                                    (SystemClock.elapsedRealtime() - startAt) +
                                    Strings.decrypt("", "")
                        )
                    state = STATE_FAILED
                }

                // Notify everyone who registered while the load was still running
                for (callback in callbacks) {
                    callback.onAdLoaded(adRequest)
                }
                // Later callbacks never reach this list, because state is no longer STATE_LOADING
                // once this block ends.
                callbacks.clear()
            }

        }
    }

    /**
     * Both paths run under lock, so a callback called here or by the loader runs while lock is
     * held.
     */
    fun addCallback(slotStrategyCallback: AdLoadCallback) {
        synchronized(lock) {
            if (state == STATE_LOADING) {
                callbacks.add(slotStrategyCallback)
            } else {
                slotStrategyCallback.onAdLoaded(adRequest)
            }
        }
    }

    companion object {
        const val TIMEOUT_MS = 9999
        const val STATE_LOADING = 0
        const val STATE_LOADED = 1
        const val STATE_FAILED = 2
    }
}
