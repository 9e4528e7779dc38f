/*
 * Routes all planning calls to a RouteSearcher, by default a DriveRouteSearcher. init starts it,
 * prepare clears earlier routes, and planDriveRoute passes the search and its listener straight
 * through.
 */
package app.map

import android.content.Context
import android.content.Intent
import app.map2.LocationInfo
import app.map2.Payload
import app.map2.RouteListener
import app.map2.RoutePlanner
import app.map2.RouteSearcher
import app.map2.toJson
import com.ads.mobile.ui.map.MapActivity
import strings.StringDecoder

class DefaultRoutePlanner(private val searcher: RouteSearcher = DriveRouteSearcher()) : RoutePlanner {

    override fun init(context: Context) {
        searcher.startRouting(context)
    }

    override fun prepare(context: Context) {
        searcher.clearRoutes(context)
    }

    override fun planDriveRoute(context: Context, from: LocationInfo, to: LocationInfo, driveMode: Payload, routeResultListener: RouteListener) {
        searcher.searchDriveRoute(context, from, to, driveMode, routeResultListener)
    }

    // The routes to the place are planned and listed by MapActivity
    override fun estimateRoute(context: Context, from: LocationInfo, to: LocationInfo) {
        // Old routes are cleared before the screen opens.
        prepare(context)
        // The destination is sent as its JSON text in a single string extra.
        context.startActivity(Intent(context, MapActivity::class.java).putExtra(StringDecoder.decode("", ""), to.toJson().toString()))
    }
}
