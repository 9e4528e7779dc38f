/*
 * Resolves a channel once per instance. It first checks a private shared-preferences entry. If
 * that is empty, it calls a content provider with this app's package name, parses the returned
 * JSON, and saves the chosen field back to preferences. The result stays in cachedChannel, so
 * later calls skip both lookups.
 */
package app.channel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import org.json.JSONObject
import strings.Strings.decString

class ProviderChannelSource : ChannelSource {
    override fun getPlatform(): Platform {
        return Platform.Provider
    }

    private val preferences by lazy {
        ChannelManager.appContext?.getSharedPreferences(
            decString("", ""), Context.MODE_PRIVATE
        )
    }

    /**
     * Stays null until a lookup succeeds, so each call retries the provider while nothing has been
     * found.
     */
    private var cachedChannel: String? = null

    override fun get(): String? {
        if (cachedChannel == null) {
            cachedChannel = preferences?.getString(decString("", ""), null)
        }
        if (cachedChannel == null) {
            try {
                val bundle = Bundle()
                bundle.putString(decString("", ""), ChannelManager.appContext?.packageName)
                val uri = Uri.parse(decString("", ""))
                val result = ChannelManager.appContext
                    ?.contentResolver
                    ?.call(uri, decString("", ""), null, bundle)
                if (result != null) {
                    val channel = result.getString(decString("", ""))
                    Log.i(decString("", ""), decString("", "") + channel)
                    if (channel != null) {
                        val channelObj = JSONObject(channel)
                        // optInt gives 0 when the key is missing, so a missing status takes the
                        // first branch; optString gives an empty string for an absent field.
                        cachedChannel = if (channelObj.optInt(decString("", "")) == 0) {
                            channelObj.optString(decString("", ""))
                        } else {
                            channelObj.optString(decString("", ""))
                        }
                        preferences?.edit()?.putString(decString("", ""), cachedChannel)?.apply()
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as malformed JSON, is logged and leaves the cache null, so the
                // next call tries again.
                Log.e(decString("", ""), decString("", "") + e)
            }
        }
        return cachedChannel
    }
}
