package app.wallet

import app.context.truncateToHour
import app.net.TimeUtil as TimeProvider
import app.store.Prefs as AppStores
import strings.StringDecoder

object AdViewCounter {
    private val keyPrefix = StringDecoder.decode("", "")
    fun getAdViewCount(): Int {
        return AppStores.Prefs.store().getInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), 0)
    }

    fun setAdViewCount(adViewCount: Int) {
        AppStores.Prefs.store().putInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), adViewCount)
    }

    fun incrementAdViewCount() {
        AppStores.Prefs.store().putInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), getAdViewCount() + 1)
    }
    fun consumeAdViews(consumeAdSize: Int) {
        AppStores.Prefs.store().putInt(keyPrefix + TimeProvider.TimeUtil.getElapsedMillis().truncateToHour(), Math.max(getAdViewCount() - consumeAdSize, 0))
    }

}
