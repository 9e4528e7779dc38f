/*
 * Replaces MMKV's native calls with one HashMap per MMKV instance, so MMKV's Java getters and
 * setters work in JVM tests. mmkvWithID builds a fresh MMKV through its long-handle constructor,
 * and Robolectric gives that instance a new shadow with an empty map. Every method ignores its
 * handle argument, so a map belongs to its instance alone.
 */
package standin

import android.content.Context
import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for MMKV's native store, whose library can't load on the JVM: each instance keeps its values in memory;
 * MMKV's own Java side (getX/putX/edit/apply) runs unchanged on top.
 */
@Suppress("UNUSED_PARAMETER")
@Implements(MMKV::class)
class ShadowMMKV {
    private val values = HashMap<String, Any>()

    companion object {
        // Returns rootDir as given, and nothing else in the real method runs.
        @JvmStatic @Implementation
        fun initialize(context: Context, rootDir: String): String = rootDir

        // The ID and mode are ignored and each call makes a new instance, so two calls with the
        // same ID see separate stores that start empty.
        @JvmStatic @Implementation
        fun mmkvWithID(mmapID: String, mode: Int): MMKV =
            ReflectionHelpers.callConstructor(MMKV::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 1L))
    }

    /**
     * A null value removes the key, so after encodeString(key, null) containsKey gives false.
     * Every write reports success.
     */
    private fun put(key: String, value: Any?): Boolean {
        if (value == null) values.remove(key) else values[key] = value
        return true
    }

    @Implementation protected fun encodeBool(handle: Long, key: String, value: Boolean) = put(key, value)
    @Implementation protected fun decodeBool(handle: Long, key: String, def: Boolean) = values[key] as? Boolean ?: def
    @Implementation protected fun encodeInt(handle: Long, key: String, value: Int) = put(key, value)
    @Implementation protected fun decodeInt(handle: Long, key: String, def: Int) = values[key] as? Int ?: def
    @Implementation protected fun encodeLong(handle: Long, key: String, value: Long) = put(key, value)
    /**
     * A missing key gives def, and so does a value stored as another type: after encodeInt("n",
     * 5), decodeLong("n", 0L) gives 0L, because a boxed Int is not a Long.
     */
    @Implementation protected fun decodeLong(handle: Long, key: String, def: Long) = values[key] as? Long ?: def
    @Implementation protected fun encodeFloat(handle: Long, key: String, value: Float) = put(key, value)
    @Implementation protected fun decodeFloat(handle: Long, key: String, def: Float) = values[key] as? Float ?: def
    @Implementation protected fun encodeString(handle: Long, key: String, value: String?) = put(key, value)
    @Implementation protected fun decodeString(handle: Long, key: String, def: String?) = values[key] as? String ?: def
    @Implementation protected fun containsKey(handle: Long, key: String) = key in values
    @Implementation protected fun removeValueForKey(handle: Long, key: String) { values.remove(key) }
    @Implementation protected fun clearAll() = values.clear()
    /**
     * There is nothing to write back, because the values live only in memory.
     */
    @Implementation protected fun sync(sync: Boolean) {}
}
