/*
 * Gives subclasses a one-time lifecycle. initialize posts onCreate to the main looper, and also
 * posts onStart when the ad config flag is enabled. It logs how long each post took. The created
 * and started flags are set right after posting, so later initialize calls skip any step already
 * posted. A start refused by shouldStart is tried again on the next call. The companion helpers
 * run the same callbacks directly on the calling thread, without checking or setting these flags.
 */
package app.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.logging.Logger as LogFactory
import strings.StringDecoder

/**
 * Base class for deferred initializers.
 *
 * `onCreate` is posted to the main thread once.
 * `onStart` is posted to the main thread once, gated by the deferred-init config flag.
 * Both are dispatched asynchronously through Handler.post.
 */
abstract class DeferredInitializer {

    abstract fun getPlatformId(): Int

    /**
     * Maps this subclass's platform id to a name through ClusterManager.
     */
    fun getPlatformKey() = ClusterManager.instance.getPlatformName(getPlatformId())

    abstract fun getLogTag(): String

    open fun onCreate(context: Context) {}

    abstract fun onStart(context: Context)

    /**
     * Set once onStart has been posted, not once it has run, so isStarted can be true before
     * onStart executes.
     */
    private var started = false

    private var created = false

    val isStarted: Boolean
        get() = started

    val isCreated: Boolean
        get() = created

    /**
     * Read on every initialize call, so a flag enabled later lets the next call post onStart.
     */
    fun shouldStart(): Boolean {
        return AppContextHolder.instance.getConfig().adConfig.isEnabled
    }


    fun initialize(context: Context) {
        if (!created) {
            val startTime = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post { callOnCreate(this, context) }
            // The logged duration covers only building the Handler and posting. onCreate itself
            // runs later on the main thread.
            LogFactory.log("${getLogTag()}${StringDecoder.decode("", "")}${(SystemClock.elapsedRealtime() - startTime)}${StringDecoder.decode("", "")}")
            created = true
        }
        if (!started && shouldStart()) {
            val startTime = SystemClock.elapsedRealtime()
            Handler(Looper.getMainLooper()).post { callOnStart(this, context) }
            LogFactory.log("${getLogTag()}${StringDecoder.decode("", "")}${(SystemClock.elapsedRealtime() - startTime)}${StringDecoder.decode("", "")}")
            started = true
        }

    }

    companion object {

        /**
         * Runs onStart at once on the caller's thread and leaves started unchanged, so a later
         * initialize can still post onStart.
         */
        fun startDeferred(deferred: DeferredInitializer, context: Context) {
            callOnStart(deferred, context)
        }

        fun createDeferred(deferred: DeferredInitializer, context: Context) {
            callOnCreate(deferred, context)
        }

        fun callOnCreate(deferred: DeferredInitializer, context: Context) {
            deferred.onCreate(context)
        }

        fun callOnStart(deferred: DeferredInitializer, context: Context) {
            deferred.onStart(context)
        }
    }
}
