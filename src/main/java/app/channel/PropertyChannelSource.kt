/*
 * Reads the channel through ChannelPropertyReader with ChannelManager's stored context, so the
 * result depends on init having run.
 */
package app.channel

import app.util.ChannelPropertyReader

class PropertyChannelSource : ChannelSource {
    override fun getPlatform(): Platform {
        return Platform.Property
    }

    override fun get(): String? {
        return ChannelPropertyReader.readChannel(ChannelManager.appContext)
    }
}
