/*
 * Wraps ad callbacks with a timer that starts on the main dispatcher when the object is built.
 * After timeMills, it reports error 408 through onLoadFailed unless destroy ran first. onAdFailed
 * and onAdClosed both call destroy to cancel the timer, then forward only if the timer has not
 * fired.
 */
package app.ads2

import ads.error.AppError
import app.logging.Logger
import strings.StringDecoder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 统一超时处理逻辑。
 *
 * @param timeMills 超时时间
 */
abstract class TimeoutAdHandler @JvmOverloads constructor(
    timeMills: Long = 5000
) : AdEventListener {

    private val tag = StringDecoder.decode("", "")
    private var destroyed = false
    private var timedOut = false

    /**
     * 超时任务。
     */
    private val timeoutJob = GlobalScope.launch(start = CoroutineStart.LAZY, context = Dispatchers.Main) {
        delay(timeMills)
        if (!destroyed) {
            Logger.getLogger(tag).info(StringDecoder.decode("", ""))
            onLoadFailed(AppError(408, StringDecoder.decode("", "")))
        }
        // Set even when destroyed, so later onAdFailed and onAdClosed stop forwarding.
        timedOut = true
    }.also { it.start() }

    /**
     * 广告加载出错或超时。
     *
     * @param adError 错误信息
     */
    abstract fun onLoadFailed(adError: AppError)

    /**
     * 广告关闭且未超时时回调。
     */
    abstract fun onTimeout()

    /**
     * 销毁。
     */
    fun destroy() {
        destroyed = true
        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
    }

    override fun onAdClicked() {}

    override fun onAdFailed(adError: AppError) {
        Logger.getLogger(tag).info(StringDecoder.decode("", "") + adError)
        destroy()
        // With the default 5000 ms, a failure at 3000 ms cancels the timer and is forwarded; at
        // 6000 ms it is only logged.
        if (!timedOut) onLoadFailed(adError)
    }

    override fun onAdClosed() {
        Logger.getLogger(tag).info(StringDecoder.decode("", ""))
        destroy()
        if (!timedOut) onTimeout()
    }
}
