package strings

import android.app.Activity
import app.config.ActivityTracker

/**
 * 广告 SDK 的 Activity 提供器
 */
class ActivityProvider : bridge.ActivityProvider {

    /**
     * 获取当前的 Activity
     * @return 追踪器记录的当前 [Activity]，可能为 null。
     */
    override fun getCurrentActivity(): Activity? {
        val tracker = ActivityTracker.getInstanceLazy()

        return tracker.currentActivity
    }
}
