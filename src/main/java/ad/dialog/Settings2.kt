/*
 * Reads and writes display settings in Prefs: a style number that defaults to 1, and sound,
 * vibrate and banner flags that default to true.
 */
package ad.dialog

import app.store.Prefs
import strings.StringDecoder

object Settings2 {
    @JvmField val soundKey: String = StringDecoder.decode("", "")
    @JvmField val vibrateKey = StringDecoder.decode("", "")
    @JvmField val bannerKey = StringDecoder.decode("", "")
    @JvmField val styleKey = StringDecoder.decode("", "")

    fun getStyle(): Int {
        return Prefs.instance.getInt(styleKey, 1);
    }

    fun setStyle(style: Int) {
        Prefs.instance.putInt(styleKey, style)
    }

    fun isSound(): Boolean {
        return Prefs.instance.getBoolean(soundKey, true)
    }

    /**
     * Stores false, so isSound then returns false instead of its true default; the vibrate and
     * banner pairs work the same way.
     */
    fun disableSound() {
        Prefs.instance.putBoolean(soundKey, false);
    }

    fun isVibrate(): Boolean {
        return Prefs.instance.getBoolean(vibrateKey, true);
    }

    fun disableVibrate() {
        Prefs.instance.putBoolean(vibrateKey, false);
    }

    fun isBanner(): Boolean {
        return Prefs.instance.getBoolean(bannerKey, true);
    }

    fun disableBanner() {
        Prefs.instance.putBoolean(bannerKey, false);
    }

}
