/*
 * An open base class with six Activity lifecycle hooks that do nothing, so a subclass overrides
 * only the ones it needs.
 */
package app.ads2

import android.app.Activity

open class ActivityListener {
    open fun onCreated(activity: Activity) {}
    open fun onResumed(activity: Activity) {}
    open fun onPaused(activity: Activity) {}
    open fun onDestroyed(activity: Activity) {}
    open fun onStarted(activity: Activity) {}
    open fun onStopped(activity: Activity) {}
}
