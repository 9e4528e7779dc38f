/*
 * Holds one application Context in a lazily created singleton that is synchronized on first
 * access. setContext must run before requireContext or getAppContext, because reading the unset
 * lateinit field throws.
 */
package app.provider

import android.content.Context

class AppContextHolder {

    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun requireContext(): Context = context

    fun getAppContext(): Context = requireContext()

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppContextHolder() }

        fun getInstance(): AppContextHolder = instanceLazy.value
    }
}
