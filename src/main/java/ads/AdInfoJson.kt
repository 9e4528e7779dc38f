/*
 * Converts AdInfo to and from JSONObject, using one decoded key per field. Parsing returns null on
 * malformed input, while serializing propagates JSONException.
 */
package ads

import org.json.JSONException
import org.json.JSONObject
import strings.Strings

fun parse(json: String?): AdInfo? = try {
    // A null input becomes an empty string, which JSONObject rejects, so parse returns null.
    val jsonObject = JSONObject(json.orEmpty())
    // The opt getters yield 0 or an empty string for missing keys instead of failing.
    AdInfo(
        platformId = jsonObject.optInt(Strings.decode("", "")),
        adId = jsonObject.optString(Strings.decode("", "")),
        model = jsonObject.optString(Strings.decode("", "")),
        price = jsonObject.optInt(Strings.decode("", "")),
        enable = jsonObject.optInt(Strings.decode("", ""))
    )
} catch (e: JSONException) {
    e.printStackTrace()
    null
}

@Throws(JSONException::class)
fun AdInfo.toJson(): JSONObject = JSONObject().apply { 
    put(Strings.decode("", ""), platformId)
    put(Strings.decode("", ""), adId)
    put(Strings.decode("", ""), model)
    put(Strings.decode("", ""), price)
    put(Strings.decode("", ""), enable)
}
