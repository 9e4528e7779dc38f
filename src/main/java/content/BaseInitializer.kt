/*
 * Gives subclasses a two-phase startup. onPreInit runs on the first init call, while onInit waits
 * until a strategy config switch is enabled. Each phase is marked done once and is then skipped.
 * When needsMainThread is true, the phase is posted to the main looper; otherwise it runs inline.
 * Each run is timed and logged with getId.
 */
package content

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.bridge.AppContextHolder
import app.bridge.strategyConfig
import app.bridge.ClusterManager
import app.logging.Logger as LogFactory
import strings.StringDecoder

/**
 * 初始化抽象类
 */
abstract class BaseInitializer {

    /**
     * Set as soon as the first phase is run or posted. On the main-thread path it can be true
     * before onPreInit has actually executed.
     */
    @JvmField
    var initDone: Boolean = false
    @JvmField
    var deferredInitDone: Boolean = false

    /**
     * Safe to call repeatedly. A later call after the switch turns on runs only the onInit phase.
     */
    fun init(context: Context) {
        if (!initDone) {
            if (needsMainThread()) {
                // Posts even when the caller is already on the main thread, so the work runs
                // later, not inline.
                Handler(Looper.getMainLooper()).post {
                    // Uses elapsedRealtime, a monotonic clock, so the measured duration ignores
                    // wall-clock changes.
                    val start = SystemClock.elapsedRealtime()
                    onPreInit(context)
                    // Logs the id and the elapsed milliseconds of this phase.
                    LogFactory.getLogger(StringDecoder.decode("", ""))
                        .log(
                            StringDecoder.decode("", "") + getId() +
                                StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) +
                                StringDecoder.decode("", "")
                        )
                }
            } else {
                val start = SystemClock.elapsedRealtime()
                onPreInit(context)
                LogFactory.getLogger(StringDecoder.decode("", ""))
                    .log(
                        StringDecoder.decode("", "") + getId() +
                            StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) +
                            StringDecoder.decode("", "")
                    )
            }
            initDone = true
        }
        // onInit 仅在配置开关开启时调用
        if (!deferredInitDone && AppContextHolder.strategyConfig.isEnabled) {
            if (needsMainThread()) {
                // Posts in the same call queue after onPreInit's post, so the looper's FIFO order
                // runs onPreInit first.
                Handler(Looper.getMainLooper()).post {
                    val start = SystemClock.elapsedRealtime()
                    onInit(context)
                    LogFactory.getLogger(StringDecoder.decode("", ""))
                        .log(
                            StringDecoder.decode("", "") + getId() +
                                StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) +
                                StringDecoder.decode("", "")
                        )
                }
            } else {
                val start = SystemClock.elapsedRealtime()
                onInit(context)
                LogFactory.getLogger(StringDecoder.decode("", ""))
                    .log(
                        StringDecoder.decode("", "") + getId() +
                            StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) +
                            StringDecoder.decode("", "")
                    )
            }
            // Like initDone, this is set when the work is scheduled, not when onInit finishes.
            deferredInitDone = true
        }
    }
    fun getStrategyName(): String? {
        // Looks up a platform name by this initializer's id through ClusterManager.
        return ClusterManager.instance.getPlatformName(getId())
    }
    // 是否需要在主线程执行
    open fun needsMainThread(): Boolean = false

    fun isInitialized(): Boolean = initDone

    /**
     * onInit 是否已执行
     */
    fun isConfigInitialized(): Boolean = deferredInitDone

    /**
     * Does nothing by default. Subclasses override it for first-phase work.
     */
    open fun onPreInit(context: Context) {
    }

    /**
     * Identifies this initializer in the timing logs and in the getStrategyName lookup.
     */
    abstract fun getId(): Int

    abstract fun onInit(context: Context)
}
