/*
 * Callback that receives one page number with its LocationInfo list, which may be null.
 */
package app.map2

interface PoiPageListener {
    fun onPoiPageLoaded(poiResultDataList: List<LocationInfo>?, page: Int)
}
