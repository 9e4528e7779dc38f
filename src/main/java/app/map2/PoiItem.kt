/*
 * Holds one point of interest; every field is nullable, so callers must handle absent coordinates,
 * names or codes.
 */
package app.map2

data class PoiItem(
    val id: String?,
    val name: String?,
    val lat: Double?,
    val lon: Double?,
    val address: List<String>?,
    val pCode: String?,
    val pName: String?,
    val cityCode: String?,
    val cityName: String?,
    val adCode: String?,
    val adName: String?,
    val tel: List<String>?,
)
