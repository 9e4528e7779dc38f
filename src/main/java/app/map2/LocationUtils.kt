/*
 * Stateless helpers for the map screen: read and clear boolean flags in Prefs, query
 * LocationManager providers, open settings screens, and format distances and durations as text.
 * Every key, provider name, intent action, URI scheme and format pattern comes from StringDecoder.
 */
package app.map2

import android.content.Context
import android.location.LocationManager
import app.store.Prefs
import strings.StringDecoder
import kotlin.math.roundToInt

object LocationUtils {

    /**
     * Both flags read true when Prefs has no stored value.
     */
    val isSettingEnabled: Boolean
        get() = Prefs.getInstance()
            .getBoolean(StringDecoder.decode("", ""), true)

    val isOtherSettingEnabled: Boolean
        get() = Prefs.getInstance()
            .getBoolean(StringDecoder.decode("", ""), true)

    fun isGpsEnabled(context: Context): Boolean {
        // A null or non-LocationManager service makes the cast throw.
        val lm = context.getSystemService(StringDecoder.decode("", "")) as LocationManager
        return lm.isProviderEnabled(StringDecoder.decode("", ""))
    }

    fun isLocationProviderEnabled(context: Context): Boolean {
        val lm = context.getSystemService(StringDecoder.decode("", "")) as LocationManager
        return lm.isProviderEnabled(StringDecoder.decode("", ""))
    }

    fun isLocationAvailable(context: Context): Boolean {
        // Only the isGpsEnabled provider is consulted.
        return isGpsEnabled(context)
    }

    fun openAppSettings(activity: android.app.Activity) {
        try {
            val intent = android.content.Intent(StringDecoder.decode("", ""))
            // The package name becomes the URI's scheme-specific part; any exception is swallowed,
            // so a failure does nothing.
            intent.data = android.net.Uri.fromParts(
                StringDecoder.decode("", ""),
                activity.packageName,
                null
            )
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun openSettings(activity: android.app.Activity) {
        try {
            activity.startActivity(
                android.content.Intent(StringDecoder.decode("", ""))
            )
        } catch (e: Exception) {
        }
    }

    fun clearPrimaryFlag() {
        Prefs.getInstance().putBoolean(StringDecoder.decode("", ""), false)
    }

    fun clearSecondaryFlag() {
        Prefs.getInstance().putBoolean(StringDecoder.decode("", ""), false)
    }

    /**
     * Exactly 1000 or less prints the raw float, e.g. 500f gives 500.0; 2500f formats 2.5.
     */
    fun formatDistance(metre: Float): String = if (metre > 1000)
        String.format(StringDecoder.decode("", ""), metre / 1000f)
    else
        "$metre"

    // Minutes are rounded; a full 60 rolls over into the next hour.
    fun formatDuration(seconds: Long): String = when {
        // Any value under 60, including zero or negative, yields the same decoded text.
        seconds < 60   -> StringDecoder.decode("", "")
        seconds < 3600 -> "${(seconds / 60.0).roundToInt()}${StringDecoder.decode("", "")}"
        else -> {
            val h       = seconds / 3600
            // For 7170 seconds, h = 1 and 59.5 minutes rounds to 60, giving 2 hours.
            val m       = ((seconds % 3600) / 60.0).roundToInt()
            val hourStr = StringDecoder.decode("", "")
            val minStr  = StringDecoder.decode("", "")
            when {
                m == 60 -> "${h + 1}$hourStr"
                else    -> "$h$hourStr${if (m > 0) "$m$minStr" else ""}"
            }
        }
    }
}
