/*
 * Wraps an AMap MapView in the app's map lifecycle wrapper and also acts as the map's location
 * source. The view is built lazily from MapOptions, and the host's create, resume, pause, save and
 * destroy calls are forwarded to it. While the wrapper's lifecycle is at least CREATED, locations
 * from MapProvider's stateFlow are turned into android Location objects and pushed to the listener
 * the map registered through activate(). Camera, marker and map-type calls all go through
 * mapView.map, so the first use of any of them, or of view, creates the MapView.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.channel.ChannelManager
import app.map2.LocationInfo
import app.map2.MapOptions
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.b.w.mobile.ui.map.core.MapType
import com.b.w.mobile.ui.map.core.MapViewLifecycleWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import strings.Strings

class AmapMapView(
    private val activity: Activity,
    private val mapOption: MapOptions,
) : MapViewLifecycleWrapper(), LocationSource {

    /**
     * Stays null until AMap calls activate(), so any location emitted before then is dropped
     * without effect.
     */
    private var locationListener: LocationSource.OnLocationChangedListener? = null

    /**
     * Built once on first access, so changes to MapOptions made after that have no effect on the
     * view; the map always starts as the normal type, and setMapType changes it later.
     */
    val mapView: MapView by lazy {
        AMapOptions().let { mapOptions ->
            mapOptions.mapType(AMap.MAP_TYPE_NORMAL)
            mapOptions.compassEnabled(mapOption.compassEnabled)
            mapOptions.zoomControlsEnabled(mapOption.zoomControlsEnable)
            mapOptions.tiltGesturesEnabled(mapOption.tiltGesturesEnabled)
            mapOptions.rotateGesturesEnabled(mapOption.rotateGesturesEnabled)
            mapOptions.scrollGesturesEnabled(mapOption.scrollGesturesEnabled)
            MapView(activity, mapOptions).apply {
                isClickable = true
                id = View.generateViewId()
                // Makes this object the location provider, so the my-location marker follows the
                // updates pushed through locationListener.
                map.setLocationSource(this@AmapMapView)
                map.isMyLocationEnabled = mapOption.myLocationEnabled
                map.myLocationStyle = MyLocationStyle().apply {
                    // LOCATE mode shows the position and moves the camera to it; the transparent
                    // fill hides the filled accuracy circle around the icon.
                    myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
                    radiusFillColor(Color.TRANSPARENT)
                    myLocationIcon(
                        BitmapDescriptorFactory.fromResource(mapOption.myLocationIcon)
                    )
                }
            }
        }
    }

    override val mapMode: Int
        get() = -1

    override val view: View
        get() = mapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView.onCreate(savedInstanceState)

        // repeatOnLifecycle starts collecting when the registry reaches CREATED and cancels the
        // collection when it falls below CREATED, for example on destroy.
        lifecycleScope.launch {
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.CREATED) {
                MapProvider.instance.stateFlow.collect(LocationFlowCollector(this@AmapMapView))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * The argument is a zoom level, not a camera update; zoomTo applies it at once without
     * animation.
     */
    override fun setZoomLevel(cameraUpdate: Float) {
        mapView.map.moveCamera(CameraUpdateFactory.zoomTo(cameraUpdate))
    }

    /**
     * Compares the app channel with two decoded channel names in turn, picks the encoded text for
     * the first match or the fallback, and decodes that choice.
     */
    override val locationText: String
        get() = Strings.decode(
            if (Strings.decode("", "") == ChannelManager.getChannel()) {
                ""
            } else if (Strings.decode("", "") == ChannelManager.getChannel()) {
                ""
            } else {
                ""
            },
            "",
        )

    /**
     * The when has no else branch, so any other MapType leaves the current map type unchanged.
     */
    override fun setMapType(mapType: MapType) {
        when {
            mapType == MapType.Normal -> {
                mapView.map.mapType = AMap.MAP_TYPE_NORMAL
            }

            mapType == MapType.Satellite -> {
                mapView.map.mapType = AMap.MAP_TYPE_SATELLITE
            }

            mapType == MapType.Navigation -> {
                mapView.map.mapType = AMap.MAP_TYPE_NAVI
            }
        }
    }

    /**
     * Only adds a fixed marker whose title and snippet are both the location name; the camera does
     * not move, and each call adds one more marker while earlier ones remain.
     */
    override fun moveToLocation(locationInfo: LocationInfo) {
        mapView.map.addMarker(
            MarkerOptions()
                .position(LatLng(locationInfo.latitude, locationInfo.longitude))
                .title(locationInfo.name)
                .snippet(locationInfo.name)
                .draggable(false),
        )
    }

    override val isTrafficEnabled: Boolean
        get() = true

    override val snippet: String
        get() = Strings.decode(
            if (Strings.decode("", "") == ChannelManager.getChannel()) {
                ""
            } else if (Strings.decode("", "") == ChannelManager.getChannel()) {
                ""
            } else {
                ""
            },
            "",
        )

    /**
     * Tilt and bearing are passed as 0, so the result is always a flat, north-up view; a tilted
     * map moved with zoomLevel 15f ends level at zoom 15.
     */
    override fun moveToLocationWithZoom(locationInfo: LocationInfo, zoomLevel: Float) {
        mapView.map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(
                        locationInfo.latitude,
                        locationInfo.longitude,
                    ),
                    zoomLevel,
                    0f,
                    0f,
                ),
            ),
        )
    }

    /**
     * For the two matched channels, decoded fixed text is returned; for any other channel, AMap's
     * approval number is returned, the satellite one for Satellite and the map-content one for
     * every other type, Navigation included.
     */
    override fun getMapTypeName(mapType: MapType): String {
        return if (Strings.decode(
                        "",
                        "",
                    ) ==
                ChannelManager.getChannel()
        ) {
            Strings.decode("", "")
        } else if (Strings.decode(
                        "",
                        "",
                    ) ==
                ChannelManager.getChannel()
        ) {
            Strings.decode("", "")
        } else {
            if (mapType == MapType.Satellite) {
                mapView.map.satelliteImageApprovalNumber
            } else {
                mapView.map.mapContentApprovalNumber
            }
        }
    }

    /**
     * Read from the live camera, so it also reflects zoom changes made by user gestures.
     */
    override val zoomLevel: Float
        get() = mapView.map.cameraPosition.zoom

    /**
     * The listener is kept for LocationFlowCollector; a null argument clears it and stops
     * delivery.
     */
    override fun activate(p0: LocationSource.OnLocationChangedListener?) {
        locationListener = p0
    }

    override fun deactivate() {
    }

    override fun initMap(context: Context) {
    }

    // Forwards each non-null location update to the listener registered through activate().
    private class LocationFlowCollector(
        private val mapView: AmapMapView,
    ) : FlowCollector<LocationInfo?> {
        /**
         * Null emissions are ignored. Only latitude and longitude are copied, so accuracy, bearing
         * and time keep Location's defaults.
         */
        override suspend fun emit(value: LocationInfo?) {
            value?.let {
                val location = Location(
                    Strings.decode(
                        "",
                        "",
                    ),
                )
                location.latitude = it.latitude
                location.longitude = it.longitude

                mapView.locationListener?.onLocationChanged(location)
            }
        }
    }
}
