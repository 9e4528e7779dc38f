/*
 * Single-method callback that hands one RouteResult to its implementer.
 */
package app.map2

interface RouteListener {
    fun onRouteResult(routeResult: RouteResult)
}
