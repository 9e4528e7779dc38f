/*
 * Reads this app's own package data once, at construction, and seeds state flows with its icon,
 * label and version name, which AboutActivity reads to fill its header.
 */
package app.about

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AppInfoViewModel @Throws(PackageManager.NameNotFoundException::class) constructor(
    application: Application
) : BaseViewModel(application) {
    /**
     * GET_META_DATA asks the package manager to include the manifest meta-data bundle.
     */
    val applicationInfo: ApplicationInfo = application.packageManager
        .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
    val appIcon: MutableStateFlow<Drawable> = MutableStateFlow(applicationInfo.loadIcon(application.packageManager))
    val appLabel: MutableStateFlow<CharSequence> = MutableStateFlow(applicationInfo.loadLabel(application.packageManager))
    /**
     * versionName may be null, hence the nullable type.
     */
    val versionName: MutableStateFlow<String?> = MutableStateFlow(application.packageManager.getPackageInfo(application.packageName, 0).versionName)
}
