/*
 * Keeps a clock corrected by a server timestamp: baseTime holds the gap between device and server
 * time, and getElapsedMillis and its aliases subtract it from the device clock. syncTimeIfStale
 * requests a new timestamp in the process lifecycle scope when the last one is over thirty minutes
 * old, and Collector stores each reply in lastSyncOffset and baseTime.
 */
package app.net

import androidx.lifecycle.ProcessLifecycleOwner
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.config.ProtoClassHelper
import app.http.toFlow
import app.http.RequestBuilder
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object TimeUtil {
    const val REFRESH_INTERVAL_MS: Int = 30 * 60 * 1000
    /**
     * Device time minus server time in milliseconds; it stays 0 until the first sync, so readings
     * equal device time until then.
     */
    private var baseTime: Long = 0
    val PLACEHOLDER_TEXT: String = StringDecoder.decode("", "")
    // 上次同步时获得的时间戳（秒）
    var lastSyncOffset: Long = 0
        private set

    // 获取已过毫秒数
    fun getElapsedMillis(): Long = System.currentTimeMillis() - baseTime

    /**
     * These aliases return either the object itself or the same corrected reading.
     */
    val instance: TimeUtil @JvmName("instance") get() = this
    val TimeUtil: TimeUtil @JvmName("timeUtil") get() = this
    val elapsedMillis: Long @JvmName("elapsedMillisValue") get() = getElapsedMillis()
    val nowMillis: Long @JvmName("nowMillis") get() = getElapsedMillis()
    fun elapsedMillis(): Long = getElapsedMillis()
    fun currentTimeMillis(): Long = getElapsedMillis()
    fun currentTime(): Long = getElapsedMillis()
    fun now(): Long = getElapsedMillis()

    // 格式化时间
    fun formatDuration(seconds: Int): String {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format(StringDecoder.decode("", ""), hours, minutes, secs)
    }

    // 格式化日期
    val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)
    fun formatCurrentDate(): String = dateFormat.format(Date())

    fun getWeekdayName(time: Long): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = time
        }
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> StringDecoder.decode("", "")
            Calendar.MONDAY -> StringDecoder.decode("", "")
            Calendar.TUESDAY -> StringDecoder.decode("", "")
            Calendar.WEDNESDAY -> StringDecoder.decode("", "")
            Calendar.THURSDAY -> StringDecoder.decode("", "")
            Calendar.FRIDAY -> StringDecoder.decode("", "")
            Calendar.SATURDAY -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    /**
     * Builds a new formatter on each call, using the default locale.
     */
    fun formatTime(time: Long, pattern: String): String {
        val date = Date(time)
        val format = SimpleDateFormat(pattern)
        return format.format(date)
    }

    /**
     * ignoreInterval forces a request even when the last sync is recent.
     */
    fun syncTimeIfStale(ignoreInterval: Boolean = false) {
        val currentTime = getElapsedMillis()
        // lastSyncOffset 以秒为单位，需换算为毫秒再比较
        if ((currentTime - lastSyncOffset * 1000) > REFRESH_INTERVAL_MS || ignoreInterval) {
            val owner = ProcessLifecycleOwner.get()
            LifecycleScopes.lifecycleScopeOf("", "" , owner, owner).launch {
                val flow = RequestBuilder.create(StringDecoder.decode("", "")).toFlow(ProtoClassHelper.parserFor(String::class.java))
                // Failed requests are dropped here, so the previous offset stays in use.
                flow.catch { }
                    .collect(Collector)
            }
        }
    }

    private object Collector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val response = parseResponse(value)
            // Replies without data leave both fields unchanged.
            if (response?.data == null) return
            lastSyncOffset = response?.data?.timestamp ?: 0L
            // Example: server time 1000 s received at device time 5,000,000 ms gives baseTime
            // 4,000,000, so at device time 5,060,000 the clock reads 1,060,000 ms.
            baseTime = System.currentTimeMillis().let { currentTime -> currentTime - ((response?.data?.timestamp ?: 0L) * 1000) }
        }
    }
}
