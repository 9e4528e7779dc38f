/*
 * Holds the store shared by the app. getStore returns the one given to setStore; otherwise it
 * builds one over the private "prefs" SharedPreferences file on first use and keeps it. Every
 * other accessor forwards to getStore.
 */
package app.store

import android.content.Context
import app.bridge.AppContextHolder

/** The app's key-value store; until [setStore] is called it keeps to the app's SharedPreferences. */
object Prefs {

    private var current: Store? = null

    @JvmStatic fun setStore(store: Store) {
        current = store
    }

    /**
     * requireContext must succeed here, so the first call without setStore needs the app context
     * already set up.
     */
    @JvmStatic fun getStore(): Store = current ?: Store(
        AppContextHolder.requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    ).also { current = it }

    val store: Store @JvmName("storeValue") get() = getStore()
    val instance: Store @JvmName("instanceValue") get() = getStore()
    val Prefs: Prefs @JvmName("prefsValue") get() = this

    @JvmStatic fun store(): Store = getStore()
    @JvmStatic fun instance(): Store = getStore()
    @JvmStatic fun getInstance(): Store = getStore()
    @JvmStatic fun get(): Store = getStore()
    @JvmStatic fun prefs(): Store = getStore()
}

fun prefs(): Store = Prefs.getStore()
