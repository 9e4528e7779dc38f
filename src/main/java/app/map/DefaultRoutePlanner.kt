package app.map

import android.content.Context
import app.map2.LocationInfo
import app.map2.Payload
import app.map2.RouteListener
import app.map2.RoutePlanner
import app.map2.RouteResult
import app.map2.RouteSearcher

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

    override fun estimateRoute(context: Context, from: LocationInfo, to: LocationInfo) {
        prepare(context)
        planDriveRoute(context, from, to, Payload.Group, object : RouteListener {
            override fun onRouteResult(routeResult: RouteResult) {}
        })
    }
}
