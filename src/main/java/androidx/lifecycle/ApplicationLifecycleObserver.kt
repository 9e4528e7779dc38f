/*
 * A single instance records in companion fields whether the process is in the background and
 * whether it has left the foreground yet; onStart and onStop keep both current.
 */
package androidx.lifecycle

/**
 * Follows the app process between foreground and background (added to [ProcessLifecycleOwner] at start).
 * A launch is cold until the app has once gone to the background.
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {

    private var canChangeIcon = true

    fun setCanChangeIcon(canChangeIcon: Boolean) {
        this.canChangeIcon = canChangeIcon
    }

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isInBackground = true
        // Nothing resets it, so after the first stop every later launch in this process counts as
        // warm.
        coldLaunch = false
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        var isInBackground = false
            private set

        private var coldLaunch = true

        @JvmStatic
        fun isColdLaunch(): Boolean = coldLaunch
    }
}
