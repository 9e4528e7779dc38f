/*
 * Reads the channel stored in the installed APK file. It tries ChannelReader's V2 method first and
 * falls back to V1 when that returns null.
 */
package app.channel

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

class TencentChannelSource : ChannelSource {
    override fun getPlatform(): Platform {
        return Platform.Tencent
    }

    override fun get(): String? {
        val sourceApk = ChannelManager.appContext?.applicationInfo?.sourceDir?.let { File(it) }

        var channel = ChannelReader.getChannelByV2(sourceApk)
        if (channel == null) channel = ChannelReader.getChannelByV1(sourceApk)
        return channel
    }
}
