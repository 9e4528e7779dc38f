package app.map2

import android.content.Context
import com.amap.api.maps.AMapException

//路线规划
interface RoutePlanner {
    //初始化路线规划器
    fun init(context: Context)

    //准备路线规划
    @Throws(AMapException::class)
    fun prepare(context: Context)

    //规划从起点到终点的驾车路线
    @Throws(AMapException::class)
    fun planDriveRoute(context: Context, from: LocationInfo, to: LocationInfo, driveMode: Payload, routeResultListener: RouteListener)

    //估算从起点到终点的路线
    fun estimateRoute(context: Context, from: LocationInfo, to: LocationInfo)
}
