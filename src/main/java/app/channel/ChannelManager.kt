/*
 * Holds a process-wide context and default channel, both set once by init. It finds a distribution
 * channel by asking a lazily built, fixed list of sources in order: property, Kwai, Tencent, then
 * provider. Each source reads its context from appContext, so init must run before any lookup.
 */
package app.channel

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ChannelManager {
    private var initialized = false
    private var defaultChannel = ""
    var appContext: Context? = null

    // Only the first call takes effect.
    fun init(context: Context, defaultChannel: String) {
        if (!this.initialized) {
            this.initialized = true
            this.defaultChannel = defaultChannel
            appContext = context
        }
    }

    /**
     * Returns the matching source's value even when it is empty; only null falls back to the
     * default.
     */
    fun getChannelFor(platform: Platform): String {
        val channel = sources.find { it.getPlatform() == platform }?.get()
        if (channel != null) {
            return channel
        } else {
            return defaultChannel
        }
    }

    // First non-empty channel from the sources, otherwise the default one.
    fun getChannel(): String {
        sources.forEach {
            val ch = it.get()
            if (!ch.isNullOrEmpty()) {
                return ch
            }
        }
        return defaultChannel
    }

    /**
     * The array order sets the priority used by getChannel.
     */
    private val sources: Array<ChannelSource> by lazy {
        arrayOf(
            PropertyChannelSource(),
            KwaiChannelSource(),
            TencentChannelSource(),
            ProviderChannelSource()
        )
    }

    val instance: ChannelManager get() = this

    /**
     * Java callers see this getter as currentChannel().
     */
    @get:JvmName("currentChannel")
    val channel: String get() = getChannel()
}
