/*
 * Reads and writes three on/off settings as booleans in a shared key-value store. Each getter
 * returns true when its key has never been written. Each setter writes straight through, with no
 * cache, so the next read sees the new value.
 */
package app.settings2

import app.store.Prefs as KeyValueStore
import strings.Strings.StringDecoder

object SettingsStore {
    @JvmField
    val notificationKey: String = StringDecoder("", "")

    @JvmField
    val bulletScreensKey: String = StringDecoder("", "")

    @JvmField
    val vibrateKey: String = StringDecoder("", "")

    fun isBulletScreens(): Boolean {
        return KeyValueStore.getInstance().getBoolean(bulletScreensKey, true)
    }

    fun isNotification(): Boolean {
        return KeyValueStore.getInstance().getBoolean(notificationKey, true)
    }

    fun isVibrate(): Boolean {
        return KeyValueStore.getInstance().getBoolean(vibrateKey, true)
    }

    fun setBulletScreens(enable: Boolean) {
        KeyValueStore.getInstance().putBoolean(bulletScreensKey, enable)
    }

    fun setNotification(enable: Boolean) {
        KeyValueStore.getInstance().putBoolean(notificationKey, enable)
    }

    fun setVibrate(enable: Boolean) {
        KeyValueStore.getInstance().putBoolean(vibrateKey, enable)
    }
}
