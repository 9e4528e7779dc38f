/*
 * Single-method interface, so a lambda can receive each location result, which may be null.
 */
package app.map2

//定位结果回调
fun interface LocationCallback {
    fun onLocationResult(locationInfo: LocationInfo?)
}
