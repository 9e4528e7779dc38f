/*
 * Wraps a Baidu IBasicCPUData as an ExpressFeed whose data is that object, with no view or
 * tracking info.
 */
package app.feed.cpu

import ad.express.ExpressFeed
import ad.express.PlatformAdInfo
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuFeedItem(val cpuData: IBasicCPUData) : ExpressFeed<Any> {
    override fun getData(): Any = cpuData
    override fun getView(): View? = null
    override fun getTrackInfo(): PlatformAdInfo? = null
}
