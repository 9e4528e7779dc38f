/*
 * Wraps ad loading in a one-shot timeout that runs on the main looper and starts as soon as the
 * object is built. Whichever comes first wins: a load shows the ad, while a failure or the timer
 * calls onTimeout. Once the timer has fired, later results are ignored.
 */
package ad.manager

import app.ads2.AdDisplay as AdFlyweight
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.logging.Logger
import strings.Strings

abstract class AdLoadTimeout @JvmOverloads constructor(timeMills: Long = 7000) :
    AdLoadListener {
    /**
     * Handler on the main looper that delivers the single timeout message with code 1.
     */
    private val timeoutHandler: Handler
    private var timeoutFired = false
    private var cancelled = false
    abstract fun showAd(adFlyweight: AdFlyweight)
    abstract fun onTimeout()
    fun cancelTimeout() {
        cancelled = true
        // Removes the pending timeout message so handleMessage does not run after the result
        // arrives.
        timeoutHandler.removeMessages(1)
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        Logger.d(Strings.decode("", "") + adFlyweight)
        cancelTimeout()
        // An ad that arrives after the timeout is dropped rather than shown.
        if (!timeoutFired) {
            showAd(adFlyweight)
        }
    }

    override fun onAdFailed() {
        Strings.decode("", "").also { Logger.d(it) }
        cancelTimeout()
        if (!timeoutFired) {
            onTimeout()
        }
    }

    /**
     * @param timeMills 广告加载超时, 单位:毫秒
     */
    init {
        val mainLooper = Looper.getMainLooper()
        timeoutHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                // With cancelled set, the timer still marks itself fired but skips onTimeout.
                if (!cancelled) {
                    Strings.decode("", "").also { Logger.d(it) }
                    onTimeout()
                }
                timeoutFired = true
            }
        }
        // The countdown starts at construction; with the default, onTimeout runs 7000 ms later
        // unless cancelled.
        timeoutHandler.sendEmptyMessageDelayed(1, timeMills)
    }
}
