/*
 * Runs paged AMap keyword POI searches around a LocationInfo and hands each page back to a
 * PoiPageListener as LocationInfo items. Both search methods follow the same flow: log the
 * keyword, return early on an empty keyword, build a PoiSearchV2 query scoped to the location's
 * city, attach the result listener through attachListener, then start the asynchronous search.
 * searchNearby also restricts results to a circle of the given radius around the location.
 * searchNearbyWithoutRadius relies on the city alone.
 */
package app.map

import app.bridge.LogText
import app.logging.Logger
import app.map2.LocationInfo
import app.map2.PoiPageListener
import app.bridge.AppContextHolder as ActivityRouter
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import strings.Strings

class PoiSearcher : app.map2.PoiSearcher {
    @Throws(AMapException::class)
    override fun searchNearby(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        radius: Int,
        poiResultListener: PoiPageListener
    ) {
        Logger.tag(Strings.decode("", "")).log(
            LogText.concat("", "", StringBuilder(), keyword)
        )
        // A null or empty keyword is answered at once with a null page for the requested page
        // number. The listener therefore still hears back, and no search is started.
        if (keyword.isNullOrEmpty()) {
            poiResultListener.onPoiPageLoaded(null, page)
            return
        }
        val query = PoiSearchV2.Query(keyword, null, currentLocation.city)
        val poiSearchV2 = PoiSearchV2(ActivityRouter.getInstance().requireContext(), query)
        poiSearchV2.attachListener(page, poiResultListener)
        val laglngPoint = LatLonPoint(currentLocation.latitude, currentLocation.longitude)
        // The bound is centred on the current location. radius is passed to SearchBound without
        // any range check.
        poiSearchV2.bound = PoiSearchV2.SearchBound(laglngPoint, radius)
        // Pages hold 20 items. page is passed unchanged as pageNum and echoed back to the
        // listener, so callers can match each reply to its request.
        query.pageSize = 20
        query.pageNum = page
        poiSearchV2.searchPOIAsyn()
    }

    // Forwards the search results of the given page to the listener as LocationInfo items
    fun PoiSearchV2.attachListener(page: Int, poiResultListener: PoiPageListener) {
        val listener = object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
                Logger.tag(Strings.decode("", "")).log(
                    Strings.decode(
                        "",
                        ""
                    ) + rCode +
                            Strings.decode("", "") + result?.pois
                )
                // A null result or a null pois list yields a null page rather than an empty list.
                // Each item's coordinates come from its latLonPoint, and the last LocationInfo
                // field is always 0.
                val mapped = result?.pois?.map {
                    LocationInfo(
                        it.title,
                        it.snippet,
                        it.cityName,
                        it.latLonPoint.latitude,
                        it.latLonPoint.longitude,
                        0
                    )
                }
                // The listener is called for every search reply, whatever rCode is.
                poiResultListener.onPoiPageLoaded(mapped, page)
            }

            // Single-item lookups are only logged. Nothing reaches poiResultListener from this
            // callback.
            override fun onPoiItemSearched(poiItem: PoiItemV2?, rCode: Int) {
                Logger.tag(Strings.decode("", "")).log(
                    Strings.decode(
                        "",
                        ""
                    ) + rCode +
                            Strings.decode("", "")
                )
            }
        }
        setOnPoiSearchListener(listener)
    }

    override fun searchNearbyWithoutRadius(
        currentLocation: LocationInfo,
        keyword: String?,
        page: Int,
        poiResultListener: PoiPageListener
    ) {
        Logger.tag(Strings.decode("", "")).log(
            LogText.concat("", "", StringBuilder(), keyword)
        )
        if (keyword.isNullOrEmpty()) {
            poiResultListener.onPoiPageLoaded(null, page)
            return
        }
        val query = PoiSearchV2.Query(keyword, null, currentLocation.city)
        val poiSearchV2 = PoiSearchV2(ActivityRouter.getInstance().requireContext(), query)
        poiSearchV2.attachListener(page, poiResultListener)
        // Without a bound, the only limit on the search is the city passed to the query; paging
        // works the same as in searchNearby.
        query.pageSize = 20
        query.pageNum = page
        poiSearchV2.searchPOIAsyn()
    }

}
