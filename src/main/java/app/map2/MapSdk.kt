/*
 * Contract for a map backend: setup with an app key, map view creation, enabling, showing a
 * location, and access to its search, location and route services.
 */
package app.map2

import android.app.Activity
import android.content.Context

interface MapSdk {
    fun init(context: Context, appKey: String)
    fun createMapView(activity: Activity, mapOption: MapOptions, type: String): MapViewHost
    fun setEnabled(context: Context, isEnable: Boolean)

    fun showPoint(locationInfo: LocationInfo)

    val config: PoiSearcher
    val point: LocationInfo
    val locator: LocationHelper
    val locationClient: RouteSearcher
    val overlay: RoutePlanner
}
