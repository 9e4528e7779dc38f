package strings

import android.app.Activity
import app.config.ActivityTracker

/**
 * 广告 SDK 的 Activity 提供器
 */
class ActivityProvider : app.bridge.ActivityProvider {

    /**
     * 获取当前的 Activity
     * @return 追踪器记录的当前 [Activity]，可能为 null。
     */
    override val currentActivity: Activity?
        get() {
            val tracker = ActivityTracker.instance

            return tracker.currentActivity
        }
}
