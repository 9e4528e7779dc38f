/*
 * Wraps a SharedPreferences with typed getters and setters, keeps byte arrays as Base64 strings,
 * and offers a flow of one int key's values. Writes go through apply, so they reach memory at once
 * and disk in the background. intFlow emits the current value first, then each new value of its
 * key until the collector stops.
 */
package app.store

import android.content.SharedPreferences
import android.util.Base64
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Key-value store over [SharedPreferences] (MMKV is one). */
class Store(private val prefs: SharedPreferences) {

    fun contains(key: String): Boolean = prefs.contains(key)
    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)
    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)
    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)
    fun getFloat(key: String, def: Float): Float = prefs.getFloat(key, def)
    fun getString(key: String, def: String?): String? = prefs.getString(key, def)
    /**
     * Bytes are stored as NO_WRAP Base64 text. A missing key returns def, and a stored value that
     * is not valid Base64 makes decode throw IllegalArgumentException.
     */
    fun getBytes(key: String, def: ByteArray?): ByteArray? =
        prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: def

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()
    /**
     * A null value removes the key, as SharedPreferences.Editor.putString does with null.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun putBytes(key: String, value: ByteArray) = putString(key, Base64.encodeToString(value, Base64.NO_WRAP))

    fun put(key: String, value: Boolean) = putBoolean(key, value)
    fun put(key: String, value: Int) = putInt(key, value)
    fun put(key: String, value: Long) = putLong(key, value)
    fun put(key: String, value: String?) = putString(key, value)
    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)
    fun setInt(key: String, value: Int) = putInt(key, value)

    fun remove(key: String) = prefs.edit().remove(key).apply()
    fun clear() = prefs.edit().clear().apply()

    fun intFlow(key: String, def: Int): Flow<Int> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(getInt(key, def))
        }
        // The current value is sent before the listener is registered, so a collector starts with
        // a value even if the key never changes.
        trySend(getInt(key, def))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose keeps the flow open and unregisters the listener when collection ends.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
