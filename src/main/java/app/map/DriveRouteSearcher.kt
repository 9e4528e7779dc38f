/*
 * Turns a drive-route request between two LocationInfo points into an asynchronous AMap
 * RouteSearch query, and reports a summary of the first returned path to a RouteListener.
 * searchDriveRoute builds a one-off search listener, maps the Payload to a strategy code and
 * starts the search. The result arrives later through onDriveRouteSearched.
 */
package app.map

import android.content.Context
import app.map2.LocationInfo
import app.map2.Payload
import app.map2.RouteListener
import app.map2.RouteResult
import app.map2.RouteSearcher
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

class DriveRouteSearcher : RouteSearcher {
    override fun startRouting(context: Context) {
    }

    override fun cancelRouting(context: Context) {
    }

    override fun clearRoutes(context: Context) {
    }


    @Throws(AMapException::class)
    override fun searchDriveRoute(
        context: Context,
        from: LocationInfo, to: LocationInfo,
        driveMode: Payload,
        routeResultListener: RouteListener
    ) {

        // Only the drive callback produces output. The bus, ride and walk callbacks are required
        // by the interface and do nothing.
        val listener: RouteSearch.OnRouteSearchListener = object : RouteSearch.OnRouteSearchListener {

            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
                // rCode is not checked. If the result is null or has no paths, routeResultListener
                // is never called, so the caller gets neither a route nor an error.
                if (result != null && result.paths.isNotEmpty()) {
                    // Only paths[0] is reported, labelled with driveMode.name. Any alternative
                    // paths in the result are dropped.
                    val route = RouteResult(
                        driveMode.name,
                        result.paths[0].duration,
                        result.paths[0].distance,
                        result.paths[0].totalTrafficlights,
                        result.paths[0].tolls
                    )
                    routeResultListener.onRouteResult(route)
                }
            }

            override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {}

            override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {

            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {

            }
        }


        // A fresh RouteSearch is created on each call, so every search keeps its own listener. The
        // listener is attached before the query is started.
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(listener)

        // AMap drive strategy codes
        val routeType = when (driveMode) {
            Payload.Section -> 10
            Payload.Group -> 0
            Payload.Empty -> 4
        }

        val query = RouteSearch.DriveRouteQuery(
            RouteSearch.FromAndTo(
                LatLonPoint(from.latitude, from.longitude),
                LatLonPoint(to.latitude, to.longitude)
            ),
            routeType, null, null, ""
        )
        routeSearch.calculateDriveRouteAsyn(query)

    }
}
