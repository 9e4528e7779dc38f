/*
 * Exposes the three stored settings and the app's version name as state flows for a settings
 * screen. Each settings flow reads SettingsStore only on first access. The setters write only to
 * the store and leave the flows unchanged. The version name is read from the package manager when
 * the view model is constructed.
 */
package app.settings2

import android.app.Application
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    val notificationFlow by lazy { MutableStateFlow(SettingsStore.isNotification()) }
    val bulletScreensFlow by lazy { MutableStateFlow(SettingsStore.isBulletScreens()) }
    val vibrateFlow by lazy { MutableStateFlow(SettingsStore.isVibrate()) }

    val versionName = MutableStateFlow(
        run {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            packageInfo.versionName
        }
    )

    fun setBulletScreens(enabled: Boolean) {
        SettingsStore.setBulletScreens(enabled)
    }

    fun setNotification(enabled: Boolean) {
        SettingsStore.setNotification(enabled)
    }

    fun setVibrate(enabled: Boolean) {
        SettingsStore.setVibrate(enabled)
    }
}
