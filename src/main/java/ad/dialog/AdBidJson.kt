/*
 * Converts AdBid to and from org.json objects under keys decoded by StringDecoder; AdBidJson wraps
 * both conversions for callers and adds a null check on input.
 */
package ad.dialog

import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

/**
 * Parses an [AdBid] from its JSON form; returns null when the JSON is malformed.
 */
fun fromJson(json: String): AdBid? {
    return try {
        // Only malformed text throws here; the opt getters yield an empty string or 0 for absent
        // keys rather than failing.
        val obj = JSONObject(json);
        AdBid(
            uuid = obj.optString(StringDecoder.decode("", "")),
            slotId = obj.optInt(StringDecoder.decode("", "")),
            platformId = obj.optInt(StringDecoder.decode("", "")),
            adId = obj.optString(StringDecoder.decode("", "")),
            price = obj.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    };
}

fun AdBid.toJson(): JSONObject {
    val obj = JSONObject();
    obj.put(StringDecoder.decode("", ""), uuid);
    obj.put(StringDecoder.decode("", ""), slotId);
    obj.put(StringDecoder.decode("", ""), platformId);
    obj.put(StringDecoder.decode("", ""), adId);
    obj.put(StringDecoder.decode("", ""), price);
    return obj;
}

object AdBidJson {
    fun toJson(data: AdBid): JSONObject = data.toJson()

    /**
     * Null input returns null without parsing, and the qualified name calls the top-level parser.
     */
    fun fromJson(json: String?): AdBid? = json?.let { ad.dialog.fromJson(it) }
}
