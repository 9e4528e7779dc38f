/*
 * Converts AdConfig to and from JSON, with each key supplied by StringDecoder.decode at call time.
 */
package app.ads

import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

fun parseAdConfig(json: String?): AdConfig? {
    return try {
        // Null input becomes empty text, which JSONObject rejects, so it returns null like
        // malformed text; absent keys read as 0 or an empty string.
        JSONObject(json.orEmpty()).run {
            AdConfig(
                duration = optInt(StringDecoder.decode("", "")),
                platformId = optInt(StringDecoder.decode("", "")),
                platformAppId = optString(StringDecoder.decode("", "")),
                platformAdId = optString(StringDecoder.decode("", ""))
            )
        }
    } catch (e: JSONException) {
        null
    }
}

fun AdConfig.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), duration)
        put(StringDecoder.decode("", ""), platformId)
        // A null identifier makes put remove the key, so it parses back as an empty string.
        put(StringDecoder.decode("", ""), platformAppId)
        put(StringDecoder.decode("", ""), platformAdId)
    }
}
