/*
 * A callback that restarts foreground tracking and then reports the permission state.
 */
package app.splash

internal class ReloadAction(
    private val activity: SplashActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startForegroundTracking()
        activity.reportPermissionState()
    }
}
