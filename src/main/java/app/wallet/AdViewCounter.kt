/*
 * Keeps an ad view count in the preference store under a key made of keyPrefix plus the elapsed
 * time passed through truncateToHour. The getter, setter, increment and consume calls each rebuild
 * that key at call time, and a missing key reads as 0.
 */
package app.wallet

import app.context.truncateToHour
import app.net.TimeUtil as TimeProvider
import app.store.Prefs as AppStores
import strings.StringDecoder

object AdViewCounter {
    private val keyPrefix = StringDecoder.decode("", "")
    @get:JvmName("adViewCountValue")
    var adViewCount: Int
        get() = AppStores.Prefs.store().getInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), 0)
        set(adViewCount) {
            AppStores.Prefs.store().putInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), adViewCount)
        }

    fun incrementAdViewCount() {
        AppStores.Prefs.store().putInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), adViewCount + 1)
    }
    fun consumeAdViews(consumeAdSize: Int) {
        // Never stores below zero: with a count of 3, consuming 5 gives max(-2, 0) = 0.
        AppStores.Prefs.store().putInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), Math.max(adViewCount - consumeAdSize, 0))
    }

    val instance: AdViewCounter get() = this

    fun getAdViewCount(): Int = adViewCount
}
