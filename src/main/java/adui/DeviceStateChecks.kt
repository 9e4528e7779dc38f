/*
 * Process-wide state queries; isAdFree and check both return AdFreeChecker's answer.
 */
package adui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.reward.dialog.AdFreeChecker

/** The device-wide checks callers read as `DeviceState`: ad-free membership and whether the app is in the foreground. */
object DeviceState {
    fun isAdFree(): Boolean = AdFreeChecker.isAdFree()

    fun check(): Boolean = AdFreeChecker.isAdFree()

    /**
     * Process lifecycle stays at least STARTED while any app activity is started.
     */
    fun isForeground(): Boolean = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
