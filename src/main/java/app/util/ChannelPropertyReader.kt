package app.util

import android.content.Context
import strings.StringDecoder
import java.util.Properties

/**
 * Reads the install channel from the properties file packed in the assets.
 */
object ChannelPropertyReader {
    fun readChannel(context: Context?): String? {
        if (context == null) return null
        return try {
            context.assets.open(StringDecoder.decode("", "")).use { input ->
                Properties().apply { load(input) }.getProperty(StringDecoder.decode("", ""))
            }
        } catch (e: Exception) {
            null
        }
    }
}
