/*
 * Keeps sign-in state in the app's preferences store: a last sign-in time, a sign-in count, and
 * reward-claimed flags keyed by prefix plus the current truncated hour.
 */
package app.reward

import app.context.truncateToDay
import app.context.truncateToHour
import app.net.TimeUtil as TimeProvider
import app.store.Prefs as AppStores
import strings.Strings

object SignInPrefs {
    @JvmField
    val keyPrefix = Strings.decode("", "")
    @JvmField
    val countKey = Strings.decode("", "")
    @JvmField
    val timeKey = Strings.decode("", "")
    
    fun isSignedToday(): Boolean {
        val lastSignInTime = AppStores.Prefs.get().getLong(timeKey, 0L)
        val currentTime = TimeProvider.getElapsedMillis().truncateToDay()
        // A stored 0 means no sign-in was recorded. The hour-truncated value written by
        // recordSignInTime is cut to the day before comparing.
        return lastSignInTime != 0L && lastSignInTime.truncateToDay() == currentTime
    }

    fun getSignInCount(): Int {
        return AppStores.Prefs.get().getInt(countKey, 0)
    }

    fun isRewardClaimed(): Boolean {
        val currentHour = TimeProvider.getElapsedMillis().truncateToHour()
        // The key changes with each truncated hour, so the flag reads false again once that hour
        // moves on.
        return AppStores.Prefs.get().getBoolean(keyPrefix + currentHour, false)
    }

    fun recordSignInTime() {
        val currentTime = TimeProvider.getElapsedMillis().truncateToHour()
        AppStores.Prefs.get().putLong(timeKey, currentTime)
    }

    fun setSignInCount(count: Int) {
        AppStores.Prefs.get().putInt(countKey, count)
    }

    fun setRewardClaimed() {
        val currentHour = TimeProvider.getElapsedMillis().truncateToHour()
        AppStores.Prefs.get().putBoolean(keyPrefix + currentHour, true)
    }

    /**
     * Plain alias of getSignInCount; hasSignedToday likewise forwards to isSignedToday.
     */
    fun signedDays(): Int = getSignInCount()

    fun hasSignedToday(): Boolean = isSignedToday()
}
