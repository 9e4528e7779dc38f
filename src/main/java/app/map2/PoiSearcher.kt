/*
 * Nearby POI search that reports pages of results through PoiPageListener.
 */
package app.map2

import com.amap.api.services.core.AMapException

//同时提供带半径和不带半径的周边搜索方法
interface PoiSearcher {
    /**
     * Only this variant declares AMapException for Java callers.
     */
    @Throws(AMapException::class)
    fun searchNearby(currentLocation: LocationInfo, keyword: String?, page: Int, radius: Int, poiResultListener: PoiPageListener)
    fun searchNearbyWithoutRadius(currentLocation: LocationInfo, keyword: String?, page: Int, poiResultListener: PoiPageListener)
}
