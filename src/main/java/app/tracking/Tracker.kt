/*
 * Keeps three settings that only setEnabled changes, all at once. They start as enabled, logging,
 * and -1.
 */
package app.tracking

/** Switches of the app's own page tracking: whether it records, whether it logs, and its upload interval (-1: none). */
object Tracker {
    var isEnabled = true
        private set
    var isLogEnabled = true
        private set
    var interval = -1
        private set

    fun setEnabled(enabled: Boolean, logEnabled: Boolean, interval: Int) {
        isEnabled = enabled
        isLogEnabled = logEnabled
        this.interval = interval
    }
}
