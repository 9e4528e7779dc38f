/*
 * Reads the channel through TurboHelper, using the context stored in ChannelManager.
 */
package app.channel

import com.kwai.monitor.payload.TurboHelper

class KwaiChannelSource : ChannelSource {
    override fun getPlatform(): Platform {
        return Platform.Kwai
    }

    override fun get(): String? {
        return TurboHelper.getChannel(ChannelManager.appContext)
    }
}
