/*
 * Keeps trial and daily-usage state in the shared Prefs store under the decoded keys below, and
 * derives figures from it. startTrial saves the start and end times that getRemainingDays,
 * getDaysSinceStart and isTrialExpired later compare with the current clock. A daily count that
 * starts at 9 is read through getDailyCountLeft, which treats any earlier calendar day as a fresh
 * 9, and is lowered by consumeDailyCount. The stage schedule is built on first access and then
 * reused from the lazy holder.
 */
package app.calendar2

import app.store.Prefs
import app.context.truncateToHour
import app.logging.Logger
import strings.StringDecoder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.res.ResourcesCompat

import java.util.Calendar
import java.util.Formatter

import kotlin.collections.List

object TrialQuotaManager {

    const val MILLIS_PER_DAY = 86400000L
    /**
     * Stages run from 0 through MAX_STAGE inclusive, so the schedule holds 71 entries.
     */
    const val MAX_STAGE = 70

    const val SCHEDULE_TOTAL = 9900
    const val FIRST_STEP_VALUE = 7990

    // Amount per stage, keyed by stage index: the first stage is fixed, every later one
    // takes a share of what is still left of the total (never less than 1).
    @JvmField
    val scheduleLazy = lazy {
        val list = mutableListOf<Int>()
        for (i in 0..MAX_STAGE) {
            // This is the sum of all earlier stages, recomputed on every pass.
            val accumulated = list.sum()
            // Worked: stage 0 is 7990, stage 1 is (9900-7990)/5 = 382, and stage 2 is
            // (9900-8372)/5 = 305 because integer division drops the remainder.
            var current: Int = if (list.size < 1) {
                FIRST_STEP_VALUE
            } else {
                val interval = stepForDay(i)
                (SCHEDULE_TOTAL - accumulated) / interval
            }
            if (current < 1) {
                current = 1
            }
            list.add(current)
            Logger.LogFactory.log(
                StringDecoder.decode("", "") + i +
                    StringDecoder.decode("", "") + (accumulated + current) / 100f +
                    StringDecoder.decode("", "") + current / 100f
            )
        }
        // Each list position becomes its map key, so the keys match the loop indices.
        list.mapIndexed { index, v -> index to v }.toMap()
    }

    @JvmField val KEY_SPARE_A = StringDecoder.decode("", "")

    @JvmField val KEY_START_TIME = StringDecoder.decode("", "")

    @JvmField val KEY_TRIAL_END = StringDecoder.decode("", "")

    @JvmField val KEY_SPARE_B = StringDecoder.decode("", "")

    @JvmField val KEY_DAY_SEQUENCE = StringDecoder.decode("", "")

    @JvmField val KEY_LAST_DATE = StringDecoder.decode("", "")

    @JvmField val KEY_DAILY_COUNT = StringDecoder.decode("", "")

    @JvmField val KEY_ACCUMULATED_AMOUNT = StringDecoder.decode("", "")

    @JvmField val KEY_SPARE_C = StringDecoder.decode("", "")

    fun addAccumulated(amount: Long): Long {
        // A missing value counts as 0, so the first call returns just the amount.
        var old = (Prefs.getStore().getLong(KEY_ACCUMULATED_AMOUNT, 0L))

        old += amount
        Prefs.getStore().putLong(KEY_ACCUMULATED_AMOUNT, old)
        return old
    }

    fun getRemainingDays(): Int {
        val trialEnd = Prefs.getStore().getLong(KEY_TRIAL_END, 0L)
        // Without a stored end, the trial is reported as having 6 days left.
        if (trialEnd == 0L) return 6

        val diff = trialEnd - System.currentTimeMillis()
        // Only whole days count: 1.5 days left gives 1, and anything under one day gives 0.
        if (diff <= 0L) return 0 else return if (diff >= MILLIS_PER_DAY) (diff / MILLIS_PER_DAY).toInt() else 0
    }

    // The amount is stored in hundredths.
    fun formatDate(amount: Long): String {
        // For example, 12345 is passed to the pattern as 123.45f.
        return Formatter().format(StringDecoder.decode("", ""), amount * 0.01f).toString()
    }

    fun getDaysSinceStart(): Int {

        val now = System.currentTimeMillis()
        val startTime = Prefs.getStore().getLong(KEY_START_TIME, 0L)

        // No start yet, or a start in the future, counts as day 0.
        if (startTime == 0L || startTime > now) return 0

        val startTruncated = startTime.truncateToHour()
        val now2 = now.truncateToHour()

        // Integer division means two values 47 hours apart give day 1.
        val value = ((now2 - startTruncated) / MILLIS_PER_DAY).toInt()
        return value
    }

    /**
     * Reads the raw stored count without the new-day reset that getDailyCountLeft applies.
     */
    fun hasStoredDailyQuota(): Boolean = Prefs.getStore().getInt(KEY_DAILY_COUNT, 9) > 0

    // A new day restores the full daily count.
    fun getDailyCountLeft(): Int {
        val lastDate = Prefs.getStore().getLong(KEY_LAST_DATE, 0L)
        val stored = Prefs.getStore().getInt(KEY_DAILY_COUNT, 9)
        // A never-written last date of 0 lies in an earlier year, so it also yields 9.
        if (isBeforeToday(lastDate)) return 9
        return stored
    }

    fun resetDailyCount() {
        Prefs.getStore().putInt(KEY_DAILY_COUNT, 9)
    }

    fun consumeDailyCount() {
        val current = (Prefs.getStore().getInt(KEY_DAILY_COUNT, 9) - 1)
        // The count is clamped so repeated calls never store a negative value.
        Prefs.getStore().putInt(KEY_DAILY_COUNT, maxOf(0, current))
    }

    fun hasDailyQuota(): Boolean = getDailyCountLeft() > 0

    fun parseDaySequence(): List<Int> {
        val raw = Prefs.getStore().getString(KEY_DAY_SEQUENCE, "")
        if (raw.isNullOrEmpty()) return emptyList()
        // Each character becomes one entry, so the stored string "312" yields [3, 1, 2].
        return raw.map { it.digitToInt() }
    }

    fun appendDaySequence(day: Int) {
        val current = Prefs.getStore().getString(KEY_DAY_SEQUENCE, "")
        // Appends the decimal text of day with no separator.
        val updated = current + day.toString()
        Prefs.getStore().putString(KEY_DAY_SEQUENCE, updated)
    }

    fun isBeforeToday(timestamp: Long): Boolean {
        val last = Calendar.getInstance().apply { timeInMillis = timestamp }
        val today = Calendar.getInstance()
        // Any later year counts as a new day, whatever the day of year.
        if (today.get(Calendar.YEAR) > last.get(Calendar.YEAR)) {
            return true
        }
        if (today.get(Calendar.YEAR) == last.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) > last.get(Calendar.DAY_OF_YEAR)
        }
        // A timestamp in a later year than now is not before today.
        return false
    }

    fun isTrialExpired(): Boolean {
        val trialEnd = Prefs.getStore().getLong(KEY_TRIAL_END, 0L)
        // No stored end means the trial has not expired.
        if (trialEnd == 0L) return false
        return trialEnd <= System.currentTimeMillis()
    }

    fun getSchedule(): Map<Int, Int> = scheduleLazy.value

    private fun stepForDay(day: Int): Int {
        return when {
            // The divisor grows with the stage: stages up to 5 split the remainder by 5, stages 6
            // to 10 by 10, and later stages by 15.
            day > 10 -> 15
            day > 5 -> 10
            else -> 5
        }
    }

    fun getScheduleValue(day: Int): Int {
        // Stages outside 0..70 fall back to 1.
        val value = getSchedule()[day] ?: 1
        Logger.LogFactory.log(StringDecoder.decode("", "") + day + StringDecoder.decode("", "") + value)
        return value
    }

    // The trial lasts seven days from now.
    fun startTrial() {
        val now = (System.currentTimeMillis())
        Prefs.getStore().putLong(KEY_START_TIME, now)
        // Unlike the stored start, the end is passed through truncateToHour before it is saved.
        val span = ((now + 604800000L).truncateToHour())
        Prefs.getStore().putLong(KEY_TRIAL_END, span)
    }

    fun highlightTextInPrice(context: Context, colorRes: Int, srcContent: String, target: String): SpannableString {
        val color = ResourcesCompat.getColor(context.resources, colorRes, context.theme)
        val span = ForegroundColorSpan(color)
        val spannable = SpannableString(srcContent)
        // Only the first occurrence of target is coloured.
        val startIndex = srcContent.indexOf(target)
        spannable.setSpan(span, startIndex, startIndex + target.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }
}
