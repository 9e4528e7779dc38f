/*
 * Implements LocationHelper with the AMap location client, holding at most one client at a time.
 * startLocating first stops any earlier client, then builds a new one and maps the app's
 * LocationOption onto AMap options. It then starts the client, and each fix is reported through
 * the callback. stop releases the client, and distance gives the straight-line distance between
 * two points using AMap's utility.
 */
package app.map

import androidx.fragment.app.FragmentActivity
import app.map2.LocationCallback
import app.map2.LocationHelper
import app.map2.LocationInfo
import app.map2.LocationOption
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng

class DefaultLocationHelper : LocationHelper {

    private var client: AMapLocationClient? = null

    override fun startLocating(activity: FragmentActivity, locateOption: LocationOption, locationListener: LocationCallback) {
        stop()
        // The client is built from the application context, so it does not keep a reference to the
        // activity.
        client = AMapLocationClient(activity.applicationContext).apply {
            setLocationOption(AMapLocationClientOption().apply {
                locationMode = if (locateOption.openGnss) AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                else AMapLocationClientOption.AMapLocationMode.Battery_Saving
                isOnceLocation = locateOption.once
                isNeedAddress = locateOption.needAddress
                isLocationCacheEnable = locateOption.needCache
                interval = locateOption.interval.toLong()
            })
            setLocationListener { location ->
                locationListener.onLocationResult(
                    location?.takeIf { it.errorCode == 0 }?.let {
                        LocationInfo(it.poiName, it.address, it.city, it.latitude, it.longitude, it.errorCode)
                    }
                )
            }
            startLocation()
        }
    }

    override fun stop() {
        client?.stopLocation()
        client?.onDestroy()
        client = null
    }

    override fun distance(latitude0: Double, longitude0: Double, latitude1: Double, longitude1: Double): Double =
        AMapUtils.calculateLineDistance(LatLng(latitude0, longitude0), LatLng(latitude1, longitude1)).toDouble()
}
