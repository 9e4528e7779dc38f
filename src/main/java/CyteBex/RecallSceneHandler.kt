/*
 * Maps each incoming event type to a scene label and runs a recall check for that scene. Every
 * onMessage override logs and then calls recallScene, which launches a coroutine on a process
 * lifecycle scope and returns at once. Inside that coroutine the work runs under recallMutex, so
 * concurrent checks wait and run one at a time. Styles configured for the scene are checked in
 * descending weight. A style shows a notification only when it passes both the global gap since
 * lastRecallTime and its own gap in lastRecallTimes.
 */
package CyteBex

import app.config.AppConfigManager
import app.config.LifecycleScopeHelper
import app.foreground.ConnectedFlag
import app.foreground.DataHolderA
import app.foreground.DataHolderB
import app.foreground.PresentFlag
import app.foreground.ReservedA
import app.foreground.ReservedC
import app.foreground.ReservedD
import app.foreground.ReservedE
import app.foreground.WifiFlag
import app.bridge.AppContextHolder
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import com.app.mobile.ui.recall.RecallNotifier
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Logger
import strings.StringDecoder

/**
 * 描述：召回场景处理器。
 * 收到各类事件后按对应场景触发符合条件的召回提醒。
 * 使用互斥锁避免召回流程并发执行，并按权重排序依次检查。
 */
object RecallSceneHandler : ConnectionBase() {
    /** 按 alias 记录的上次召回时间，用于单个召回项的间隔控制 */
    val lastRecallTimes = mutableMapOf<String, Long>()
    /** 记录最后一次召回执行的全局时间戳，控制全局召回间隔 */
    var lastRecallTime: Long = 0

    /** 用于控制召回并发的互斥锁 */
    private val recallMutex = Mutex()

    override fun onMessage(message: ReservedA) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        recallScene(StateKey.Unknown.label)
    }

    override fun onMessage(message: ConnectedFlag) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // A connected message maps to Idle, and a disconnected one maps to Closed.
        recallScene((if (message.connected) StateKey.Idle else StateKey.Closed).label)
    }

    override fun onMessage(message: ReservedC) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        recallScene(StateKey.Booting.label)
    }

    override fun onMessage(message: ReservedD) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        recallScene(StateKey.Pending.label)
    }

    override fun onMessage(message: DataHolderA) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        recallScene(StateKey.Active.label)
    }

    override fun onMessage(message: DataHolderB) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        recallScene(StateKey.Locked.label)
    }

    override fun onMessage(message: ReservedE) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        recallScene(StateKey.Opened.label)
    }

    override fun onMessage(message: PresentFlag) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // Only a present flag triggers a recall; an absent one is logged and nothing else happens.
        if (message.present) {
            recallScene(StateKey.Ready.label)
        }
    }

    override fun onMessage(message: WifiFlag) {
        Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // Wifi true selects Empty and false selects Paused.
        recallScene((if (message.wifi) StateKey.Empty else StateKey.Paused).label)
    }

    /**
     * 使用互斥锁包裹召回操作，防止并发争抢。
     * @param action 需要加锁执行的挂起函数
     */
    private suspend fun withRecallLock(action: suspend () -> Unit) {
        // The mutex is not reentrant, so action must not call withRecallLock again; recallScene
        // takes the lock once per launched coroutine.
        recallMutex.withLock {
            action()
        }
    }

    /**
     * 筛选包含该场景的召回样式，按权重降序依次检查全局间隔与单项间隔，满足条件则发送召回提醒。
     * @param sceneName 场景名称
     */
    fun recallScene(sceneName: String) {
        val owner = ProcessLifecycleOwner.get()
        // Launch returns immediately, so event handlers are not blocked; each call becomes its own
        // coroutine that waits for the lock.
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            withRecallLock {
                Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                val config = AppConfigManager.config
                // Null styles and styles with a null scene are dropped, because the comparison
                // with true fails for them.
                val sortedCareNotification = config?.recallNotificationConfig?.styles
                    ?.filter { it?.scene?.contains(sceneName) == true }
                Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + sortedCareNotification)
                // With no config, no styles or no matching style, the locked block ends without
                // showing anything.
                if (sortedCareNotification.isNullOrEmpty()) return@withRecallLock
                val sorted = sortedCareNotification
                    .sortedByDescending { it?.weight }
                for (style in sorted) {
                    // Read again for each style, in milliseconds since boot, so wall-clock changes
                    // do not move the measured gaps.
                    val currentTime = SystemClock.elapsedRealtime()
                    val globalDiff = currentTime - lastRecallTime

                    //召回间隔
                    val globalInterval = AppConfigManager.config?.recallNotificationConfig?.interval ?: 100000
                    // The interval is in seconds, so 60 gives 60000 ms; with lastRecallTime 0 and
                    // 500000 ms since boot the check passes. The default is 100000 s.
                    if (globalDiff > globalInterval * 1000L) {
                         // The filter kept only non-null styles, so the !! cannot throw here; an
                         // alias with no entry counts as time 0.
                         val lastTime = lastRecallTimes[style!!.alias] ?: 0L
                        // 场景间隔
                         val currentInterval = style.interval ?: 100000
                         // The same seconds-to-milliseconds rule applies per alias; with the
                         // 100000 default a style needs more than 100,000,000 ms since its
                         // recorded time.
                         if (currentTime - lastTime > currentInterval * 1000L) {
                             RecallNotifier.showRecallNotification(
                                 AppContextHolder.instanceLazy.requireContext(), style, sceneName)
                        } else {
                            // This style's own gap is too short, so it is skipped and the loop
                            // moves on.
                            Logger.tag(StringDecoder.decode("", ""))
                                .log(StringDecoder.decode("", "") + sortedCareNotification)
                        }
                    } else {
                        // The global gap is too short; the loop still checks the next style with a
                        // fresh time.
                        Logger.tag(StringDecoder.decode("", ""))
                            .log(StringDecoder.decode("", "") + sortedCareNotification)
                    }
                }
            }
        }
    }

    const val MILLIS_PER_SECOND = 1000L
}
