/*
 * Forwards Application Activity lifecycle callbacks to an optional ActivityListener. Along the way
 * it keeps the Activity that started most recently and a running total of time from each start to
 * the following stop.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(private val listener: ActivityListener? = null) : Application.ActivityLifecycleCallbacks {
    /**
     * Set on every start and cleared only when that same instance, compared by identity, is
     * destroyed; a stop leaves it in place.
     */
    var currentActivity: Activity? = null
    var foregroundMillis = 0L
        private set
    private var foregroundStartTime = 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        listener?.onCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
        listener?.onDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        listener?.onPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        listener?.onResumed(activity)
    }

    /**
     * Saved state is not forwarded to the listener.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        foregroundStartTime = System.currentTimeMillis()
        currentActivity = activity
        listener?.onStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Adds the time since the last start, for example a start at 1000 ms and a stop at 4000 ms
        // add 3000.
        foregroundMillis += System.currentTimeMillis() - foregroundStartTime
        listener?.onStopped(activity)
    }
}
