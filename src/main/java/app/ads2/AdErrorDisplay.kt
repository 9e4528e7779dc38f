/*
 * Represents a failed ad load as an AdDisplay holding the AppError. It reports type 5 and its
 * creation time as load time. Showing only writes a log entry, and load and destroy do nothing.
 */
package app.ads2

import ads.baidu.AdLog
import ads.error.AppError
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import strings.Strings

class AdErrorDisplay(val adError: AppError) :
    AdDisplay {
    /**
     * Taken once at construction from the time since boot, so wall-clock changes don't affect it.
     */
    val createTime = SystemClock.elapsedRealtime()

    override fun getAdType(): Int = 5

    override fun getLoadTime(): Long = createTime

    override fun show12(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.log("", "", activity, "", "", parentView)
    }

    override fun load() {

    }

    override fun destroy() {
    }

    override fun toString(): String {
        return Strings.decode("", "") + adError.errorCode + Strings.decode("", "") + adError.errorMessage
    }
}
