/*
 * Immutable bundle of map gesture, control and my-location settings plus an integer icon value,
 * compared by value.
 */
package app.map2

data class MapOptions(
    val scrollGesturesEnabled: Boolean,
    val zoomGesturesEnabled: Boolean,
    val tiltGesturesEnabled: Boolean,
    val rotateGesturesEnabled: Boolean,
    val zoomControlsEnable: Boolean,
    val compassEnabled: Boolean,
    val myLocationEnabled: Boolean,
    val myLocationIcon: Int
)
