/*
 * Contract for starting and stopping location updates through a callback, and for measuring the
 * distance between two coordinates.
 */
package app.map2

import androidx.fragment.app.FragmentActivity

interface LocationHelper {
    fun startLocating(activity: FragmentActivity, locateOption: LocationOption, locationListener: LocationCallback)
    fun stop()
    fun distance(latitude0: Double, longitude0: Double, latitude1: Double, longitude1: Double): Double
}
