/*
 * Base for map hosts that also act as a LifecycleOwner. The host's onCreate through onDestroy
 * calls move an owned LifecycleRegistry through the matching events, so observers of lifecycle
 * follow the map view. Every map operation does nothing, and every property returns a fixed
 * default such as mode 0, traffic off and black text.
 */
package com.b.w.mobile.ui.map.core

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.map2.LocationInfo
import app.map2.MapViewHost

abstract class MapViewLifecycleWrapper : LifecycleOwner, MapViewHost {

    /**
     * The registry moves to each event's target state and replays skipped steps to observers:
     * calling onResume right after onCreate delivers ON_START and then ON_RESUME.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override val mapMode: Int get() = 0

    override val isTrafficEnabled: Boolean get() = false

    override val locationText: String get() = ""

    override val snippet: String get() = ""

    override val textColor: Int get() = Color.BLACK

    override fun initMap(context: Context) {}

    override fun setMapType(mapType: MapType) {}

    override fun moveToLocation(locationInfo: LocationInfo) {}

    override fun moveToLocationWithZoom(locationInfo: LocationInfo, zoomLevel: Float) {}

    override fun getMapTypeName(mapType: MapType): String = ""

    override fun setZoomLevel(zoomLevel: Float) {}

    override fun onSaveInstanceState(savedInstanceState: Bundle?) {}

    /**
     * savedInstanceState is ignored here; only the ON_CREATE event is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
