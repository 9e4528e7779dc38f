/*
 * Converts in both directions between JSON text and ApiResponse or Location2 objects. parseRecord
 * reads the top-level object and hands its nested object back to parseDetails as a string, and
 * recordToJson passes its nested value to detailsToJson. Every key comes from
 * StringDecoder.decode, called on each use.
 */
package app.params

import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

object BatteryJson {
    @JvmStatic
    fun parseDetails(json: String?): Location2? = try {
        // A null input becomes empty text, which JSONObject rejects with a JSONException, so the
        // caller gets null rather than an exception.
        val o = JSONObject(json ?: "")
        // The opt getters don't throw on missing keys: an absent string becomes empty text and an
        // absent double becomes NaN.
        Location2(
            province = o.optString(StringDecoder.decode("", "")),
            city = o.optString(StringDecoder.decode("", "")),
            county = o.optString(StringDecoder.decode("", "")),
            lat = o.optDouble(StringDecoder.decode("", "")),
            lon = o.optDouble(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }

    @JvmStatic
    fun parseRecord(json: String?): ApiResponse? = try {
        val o = JSONObject(json ?: "")
        ApiResponse(
            code = o.optInt(StringDecoder.decode("", "")),
            msg = o.optString(StringDecoder.decode("", "")),
            data = parseDetails(o.optJSONObject(StringDecoder.decode("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
    @JvmStatic
    @Throws(JSONException::class)
    fun recordToJson(rec: ApiResponse): JSONObject = JSONObject().apply {
        put(StringDecoder.decode("", ""), rec.code)
        put(StringDecoder.decode("", ""), rec.msg)
        // When data is null, put with a null value removes the key, so the output leaves it out.
        put(
            StringDecoder.decode("", ""),
            rec.data?.let { detailsToJson(it) }
        )
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun detailsToJson(d: Location2): JSONObject = JSONObject().apply {
        put(StringDecoder.decode("", ""), d.province)
        put(StringDecoder.decode("", ""), d.city)
        put(StringDecoder.decode("", ""), d.county)
        // put throws JSONException for NaN or infinite doubles, so a Location2 parsed without
        // coordinates can't be written back.
        put(StringDecoder.decode("", ""), d.lat)
        put(StringDecoder.decode("", ""), d.lon)
    }
}
