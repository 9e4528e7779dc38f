/*
 * AdDisplay that does nothing: its type and load time are both 0, load and destroy are empty, and
 * showing only writes a log entry.
 */
package app.ads2

import ads.baidu.AdLog
import android.app.Activity
import android.view.ViewGroup

class EmptyAdDisplay :
    AdDisplay {
    override fun getAdType(): Int = 0

    override fun getLoadTime(): Long = 0

    override fun show12(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.log("", "", activity, "", "", parentView)
    }

    override fun load() {
    }

    override fun destroy() {
    }
}
