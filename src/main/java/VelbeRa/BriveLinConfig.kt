/*
 * Keeps a one-time day-mode choice of 3, 7 or 14 in Prefs, together with the hour it was made, and
 * counts days elapsed since that hour. First access to the object runs the database prefill, so
 * AppContextHolder.appContext must already be set. setDayMode writes only when no mode is stored.
 * getDayMode serves an in-memory copy and throws if nothing was ever stored. A separate boolean
 * flag records whether the dialog was shown.
 */
package VelbeRa

import app.bridge.AppContextHolder
import app.context.truncateToHour
import app.brivelin.DatabasePrefiller
import app.store.Prefs
import strings.StringDecoder
import java.util.concurrent.TimeUnit

object BriveLinConfig {

    @JvmField
    val KEY_DAY_MODE = StringDecoder.decode("", "")
    @JvmField
    val KEY_START_TIME = StringDecoder.decode("", "")
    @JvmField
    val KEY_FIRST_TIME = StringDecoder.decode("", "")

    @JvmField
    var cachedDayMode: Int? = null

    @JvmField
    val dayOptions = lazy {
        listOf(3, 7, 14)
    }

    init {
        // Runs once, on first access to any member; the !! throws if the app context is still
        // null.
        DatabasePrefiller.initDatabase(AppContextHolder.appContext!!)
    }

    fun markDialogShown() {
        Prefs.instance.putBoolean(KEY_START_TIME, true)
    }

    fun isDialogShown(): Boolean {
        return Prefs.instance.getBoolean(KEY_START_TIME, false)
    }

    fun getDayOptions(): List<Int> {
        return dayOptions.value
    }

    fun hasDayMode(): Boolean {
        return Prefs.instance.contains(KEY_DAY_MODE)
    }

    // The first chosen mode wins; later calls only reload the stored one
    fun setDayMode(briveLinDayMode: Int) {
        if (briveLinDayMode in getDayOptions()) {
            if (hasDayMode()) {
                cachedDayMode = Prefs.instance.getInt(KEY_DAY_MODE, 0)
            } else {
                cachedDayMode = briveLinDayMode
                Prefs.instance.putInt(KEY_DAY_MODE, briveLinDayMode)
                // Truncated to the hour just as now is in getElapsedDays, so both sides of the
                // subtraction share that truncation.
                Prefs.instance.putLong(KEY_FIRST_TIME, System.currentTimeMillis().truncateToHour())
            }
        } else {
            throw RuntimeException(StringDecoder.decode("", ""))
        }
    }

    fun getDayMode(): Int {
        if (cachedDayMode != null) return cachedDayMode!!
        if (!hasDayMode()) throw RuntimeException(StringDecoder.decode("", ""))
        cachedDayMode = Prefs.instance.getInt(KEY_DAY_MODE, 3)
        return cachedDayMode!!
    }

    // Days since the stored first time, counting that day as day 1
    fun getElapsedDays(): Int {
        val now = System.currentTimeMillis().truncateToHour()
        val firstTime = Prefs.instance.getLong(KEY_FIRST_TIME, now)
        // DAYS.convert truncates, so 30 hours gives 1 day and the result is 2; with no stored
        // first time, firstTime equals now and the result is 1.
        return TimeUnit.DAYS.convert(now - firstTime, TimeUnit.MILLISECONDS).toInt() + 1
    }
}
