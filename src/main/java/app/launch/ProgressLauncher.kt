/*
 * Drives a launch progress value on the main looper through self-posted messages and reports it to
 * the callback. With progress on, a tick every 30 ms raises the value by 1 up to a cap, while a
 * slower message lifts the cap from 78 by 1 every 500 ms. complete() then opens the cap to 100.
 * With progress off, a single full-progress report is sent either after the 10 s timeout or at
 * once on complete().
 */
package app.launch

import ad.express.StringAppender
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.logging.Logger
import strings.StringDecoder

class ProgressLauncher(val context: Context, val launchProgressCallback: ProgressCallback?) : LaunchTask {

    private val stepIntervalMs = 210L

    private val finishIntervalMs = 240L

    /** 平滑动画的时间间隔，每帧递增 1% */
    private val tickIntervalMs = 30L

    /** 进度上限递增的间隔，每次增加 1% */
    private val progressDelayMs = 500L

    /** 进度条显示的超时时间 */
    private val timeoutMs: Long = 10000

    /** 进度总长 */
    override val maxProgress:Int = 100

    /** 保留最后 22 的进度长度给最后一段加载 */
    val reservedProgress = 11 * 2

    /** 当前展示进度 */
    private var progress = 0

    /** 当前进度上限 */
    var progressCap = maxProgress - reservedProgress

    /** 当前重复次数 */
    private var repeatCount = 0

    /** 是否需要进度条 */
    var needProgress = true

    private val handler: ProgressHandler by lazy { ProgressHandler(Looper.getMainLooper()) }

    private val MSG_TICK = 1

    private val MSG_TIMEOUT = 3

    private val MSG_DELAYED_CAP = 4

    override fun start(needProgress: Boolean) {
        this.needProgress = needProgress
        if(needProgress){
            handler.sendEmptyMessage(MSG_TICK)
            handler.sendEmptyMessageDelayed(MSG_DELAYED_CAP, progressDelayMs)
        }else{
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMs)
        }
    }

    /**
     * Raising the cap lets ticks run on to 100. In the no-progress mode, the pending timeout is
     * dropped and the 100 report is sent now instead of at 10 s.
     */
    override fun complete() {
        if (needProgress) {
            progressCap = maxProgress
            handler.removeMessages(MSG_DELAYED_CAP)
        }else{
            handler.removeMessages(MSG_TIMEOUT)
            handler.sendMessage(handler.obtainMessage(MSG_TIMEOUT))
        }
    }

    override fun onDestroy() {
        Logger.i(StringDecoder.decode("", ""))
        handler.removeMessages(MSG_TICK)
        handler.removeMessages(MSG_TIMEOUT)
        handler.removeMessages(MSG_DELAYED_CAP)
    }

    inner class ProgressHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_TICK -> {
                    // 发送进度更新回调
                    launchProgressCallback?.onProgress(progress, 0)
                    val builder = StringBuilder()
                    builder.append(StringDecoder.decode("", ""))
                    StringAppender.append(builder, progress, "", "")
                    StringAppender.append(builder, maxProgress, "", "")
                    Logger.i(builder.append(progressCap).toString())
                    // 递增进度
                    if (progress < maxProgress ) {
                        if(progress < progressCap){
                            progress++
                        }
                        sendMessageDelayed(obtainMessage(MSG_TICK), tickIntervalMs)
                    }
                }
                MSG_TIMEOUT -> launchProgressCallback?.onProgress(maxProgress, 0)
                MSG_DELAYED_CAP -> {
                    // Example: the cap starts at 78 and stops at 98 after 20 steps, about 10 s.
                    // The final 2 are left for complete().
                    if (progressCap < maxProgress - 2){
                        progressCap++
                        sendMessageDelayed(obtainMessage(MSG_DELAYED_CAP), progressDelayMs)
                    }
                }
            }
        }
    }

}
