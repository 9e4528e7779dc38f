/*
 * Caches one process-wide AdPreloader and passes its result to callers, at once when loaded or by
 * queuing their callbacks while it is pending; a missing or failed preloader is replaced by a new
 * one. A background coroutine checks every REFRESH_INTERVAL_MS and clears cacheState once it is
 * EXPIRY_MS old, so the next request starts over.
 */
package app.ads3

import ads.AdSlot2
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import strings.Strings

class SlotManager {

    companion object {
        /**
         * Twelve hours; since checks run every 30 minutes, an expired cache can survive up to 30
         * minutes longer.
         */
        const val EXPIRY_MS = 12 * 60 * 60 * 1000L

        const val REFRESH_INTERVAL_MS = 30 * 60 * 1000L

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SlotManager() }

        @JvmStatic
        val instance: SlotManager
            get() = lazyInstance.value
    }

    private var cacheState: AdPreloader? = null

    init {
        // Periodically drops the cached state once it is older than EXPIRY_MS.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                delay(REFRESH_INTERVAL_MS)

                while (true) {
                    // With no cache the age falls back to the full uptime, so once uptime passes
                    // 12 hours the null is just set again.
                    if (SystemClock.elapsedRealtime() - (cacheState?.createdAt ?: 0L) >= EXPIRY_MS) {
                        cacheState = null
                    }
                    delay(REFRESH_INTERVAL_MS)
                }
            }
        }
    }

    fun findSlot(slotId: Int): AdSlot2? {
        // Null when nothing is cached, the list is null or no entry matches; with duplicate slot
        // ids the first wins.
        return cacheState?.adRequest?.adList?.firstOrNull { it?.slotId == slotId }
    }

    fun requestSlot(slotStrategyCallback: AdLoadCallback) {
        val currentCache = cacheState
        // state 1: result available, 2: failed (start over), otherwise still pending
        when {
            // State 2 drops to the else branch, so a failed preloader is discarded and rebuilt.
            currentCache != null &&
            currentCache.state != 2
             -> {
                if (currentCache.state == 1) {
                    Logger.instance
                        .tag(Strings.decode("", ""))
                        .log(Strings.decode("", "")
                    )
                    slotStrategyCallback.onAdLoaded(currentCache.adRequest)
                } else {
                    Logger.instance
                        .tag(Strings.decode("", ""))
                        .log(Strings.decode("", "")
                    )
                    currentCache.addCallback(slotStrategyCallback)
                }
            }
            else -> {
                Logger.instance
                    .tag(Strings.decode("", ""))
                    .log(Strings.decode("", "")
                )
                // Storing the new preloader lets later calls queue on it instead of starting
                // another, unless its state is already 1 or 2.
                AdPreloader().apply {
                    addCallback(slotStrategyCallback)
                }.also { cacheState = it }
            }
        }
    }
}
