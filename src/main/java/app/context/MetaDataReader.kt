/*
 * Reads a string entry from the app's manifest meta-data and gives null if the context or key is
 * missing, the entry is absent or the package lookup fails.
 */
package app.context

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

fun getMetaData(ctx: Context?, key: String?): String? {
    var metaData: String? = null
    if (ctx != null && !TextUtils.isEmpty(key)) {
        try {
            val ai = ctx.packageManager?.getApplicationInfo(
                ctx.packageName, PackageManager.GET_META_DATA)

            // metaData is null when the manifest declares no entries, and in that case the result
            // stays null.
            ai?.metaData?.run {
                metaData = getString(key)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    return metaData
}

fun String?.defaultIfEmpty(defaultValue: String): String {
    return if (this.isNullOrEmpty()) defaultValue else this
}
