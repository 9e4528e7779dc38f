/*
 * Wraps a NativeAd and its ATNativeAdView as an ExpressFeed: getData returns the ad and getView
 * the view. It also carries a PlatformAdInfo that callers can replace through setTrackInfo.
 */
package app.ads.nativefeed

import ad.express.ExpressFeed
import ad.express.PlatformAdInfo
import ad.platform.PlatformRegistry
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

/**
 * 原生广告包装类，实现 ExpressFeed 接口
 */
class NativeAdHolder(
    @JvmField val nativeAd: NativeAd?,
    @JvmField val nativeAdView: ATNativeAdView?
) : ExpressFeed<Any?> {

    /**
     * The default uses the platform id registered for 1002; the !! throws when none is registered,
     * so construction then fails.
     */
    @JvmField
    var trackInfo: PlatformAdInfo = PlatformAdInfo(
        0, "", "",
        PlatformRegistry.getPlatform(1002)?.platformId!!,
        "", 0
    )

    override fun getData(): Any? {
        return nativeAd
    }

    override fun getView(): View? {
        return nativeAdView
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun setTrackInfo(trackInfo: PlatformAdInfo) {
        this.trackInfo = trackInfo
    }

    override fun getTrackInfo(): PlatformAdInfo {
        return trackInfo
    }
}
