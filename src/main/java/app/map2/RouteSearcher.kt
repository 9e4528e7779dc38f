/*
 * Drive route search with start, cancel and clear controls, each taking a Context.
 */
package app.map2

import android.content.Context
import com.amap.api.services.core.AMapException

//路线搜索
interface RouteSearcher {
    fun startRouting(context: Context)

    fun cancelRouting(context: Context)

    /**
     * Unlike searchDriveRoute, these three control calls declare no AMapException.
     */
    fun clearRoutes(context: Context)

    //搜索从起点到终点的驾车路线
    @Throws(AMapException::class)
    fun searchDriveRoute(context: Context, from: LocationInfo, to: LocationInfo, driveMode: Payload, routeResultListener: RouteListener)
}
