/*
 * get and appSettings return singletons. getPackageVersion reads this app's version name from
 * PackageManager, or returns an empty string when none is set.
 */
package platform

import app.bridge.AppContextHolder

/** The running app as the request layer describes it. */
object Platform {
    fun get(): Platform = this

    fun appSettings(): AppInfo = AppInfo

    object AppInfo {
        fun getPackageVersion(): String {
            val context = AppContextHolder.requireContext()
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }
    }
}
