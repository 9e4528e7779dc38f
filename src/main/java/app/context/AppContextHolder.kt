/*
 * Holds one process-wide Context that init stores; requireContext returns it and throws a
 * NullPointerException if init has not run.
 */
package app.context

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
   @SuppressLint("StaticFieldLeak") @JvmField var appContext: Context? = null

    fun requireContext(): Context {
        return appContext!!
    }

    fun init(context: Context) {
        appContext = context
    }
}

typealias AppInfo = AppContextHolder

typealias PlatformUtils = AppContextHolder
