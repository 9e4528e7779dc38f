/*
 * Contract for a map view wrapper. Callers forward the screen's lifecycle events to it and use it
 * to read map state, switch the map type, move the camera and change the zoom.
 */
package app.map2

import android.content.Context
import android.os.Bundle
import android.view.View
import com.b.w.mobile.ui.map.core.MapType

//地图视图：生命周期、状态查询与地图操作
interface MapViewHost {
    //初始化地图
    fun initMap(context: Context)

    //返回地图 View
    val view: View

    fun onSaveInstanceState(savedInstanceState: Bundle?)

    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    //返回当前地图模式
    val mapMode: Int

    //返回实时路况是否开启
    val isTrafficEnabled: Boolean

    /**
     * These text values and the color are exposed for display; how they are formed is left to the
     * implementation.
     */
    val locationText: String

    val snippet: String

    val textColor: Int

    //设置地图类型
    fun setMapType(mapType: MapType)

    //移动地图到指定位置
    fun moveToLocation(locationInfo: LocationInfo)

    //移动地图到指定位置并设置缩放级别
    fun moveToLocationWithZoom(locationInfo: LocationInfo, zoomLevel: Float)

    //返回地图类型显示名
    fun getMapTypeName(mapType: MapType): String

    //返回当前地图缩放级别
    val zoomLevel: Float

    /**
     * Write counterpart of zoomLevel.
     */
    fun setZoomLevel(zoomLevel: Float)
}
