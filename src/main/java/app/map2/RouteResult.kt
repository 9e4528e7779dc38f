/*
 * Immutable route summary whose five fields are all non-null, unlike those in PoiItem.
 */
package app.map2

data class RouteResult(
    val strategyName: String,
    val takeTime: Long,
    val distance: Float,
    val trafficLights: Int,
    val tolls: Float
)
