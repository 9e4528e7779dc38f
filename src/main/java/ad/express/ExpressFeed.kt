package ad.express

import android.view.View

/**
 * 统一的 feed
 *
 */
 interface ExpressFeed<T> {
    /**
     * 获取广告View
     *
     * @return 广告View
     */
     fun getView(): View?

    /**
     * 获取广告数据
     */
     fun getData(): T

    /**
     * 获取上报 data
     */
     fun getTrackInfo(): PlatformAdInfo?
}
