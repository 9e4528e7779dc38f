/*
 * Returns the channel value from the channel.properties asset, or null when there is no context.
 */
package app.util

import android.content.Context
import java.util.Properties

/**
 * Reads the install channel from the properties file packed in the assets.
 */
object ChannelPropertyReader {
    fun readChannel(context: Context?): String? {
        if (context == null) return null
        // A missing asset, a read error or an absent key all give null, so callers handle one
        // empty case.
        return try {
            context.assets.open("channel.properties").use { input ->
                Properties().apply { load(input) }.getProperty("channel")
            }
        } catch (e: Exception) {
            null
        }
    }
}
