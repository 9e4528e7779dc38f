/*
 * Shows a SplashDialog a while after ad position 1022 is handled, and tells whether an activity is
 * a reward-video ad screen from either of two ad SDKs. scheduleDialog picks a target activity and
 * posts showSafeDialog to the main looper. showSafeDialog runs later, so it checks the activity's
 * state again before showing anything.
 */
package app.ads4

import app.config.ActivityTracker
import app.config.BaseSearchActivity
import app.dialog2.SplashDialog
import strings.Strings

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity

object AdActivityHelper {

    fun onAdShown(activity: Activity, adPositionId: Int) {
    }

    fun scheduleDialog(activity: Activity?, adPositionId: Int) {
        // A null argument falls back to the tracker's current activity; if that is also null,
        // nothing is scheduled.
        val target = activity ?: ActivityTracker.instance.currentActivity ?: return

        // Only position 1022 schedules the dialog; any other id does nothing.
        if (adPositionId == 1022) {
            Handler(Looper.getMainLooper()).postDelayed({
                showSafeDialog(target, activity)
            }, 2500)  // delay 2.5 秒
        }
    }

    private fun showSafeDialog(current: Activity, fallback: Activity?) {
        // The activity may close during the 2.5 s wait, so its state is checked when the task
        // runs.
        if (current.isDestroyed || current.isFinishing) return
        // This check is on the activity the caller passed; when that was null, the fallback target
        // is not excluded here.
        if (fallback is BaseSearchActivity) return  // 不在目标页面弹窗

        try {
            SplashDialog(current).show()
        } catch (e: Throwable) {
        }
    }

    fun isRewardActivity(activity: Activity): Boolean {
        // 穿山甲激励视频
        if (activity is Stub_Standard_Portrait_Activity) {
            val intent = activity.intent
            if (intent != null) {
                try {
                    val className = intent.getStringExtra(Strings.decode("", ""))
                    // Matches only when the extra is present and ends with the decoded suffix; a
                    // read exception is ignored and falls through to the second check.
                    if (!TextUtils.isEmpty(className) && className!!.endsWith(Strings.decode("", ""))) {
                        return true
                    }
                } catch (e: Exception) {
                }
            }
        }

        // 快手激励视频
        return activity is KsRewardVideoActivity
    }
}
