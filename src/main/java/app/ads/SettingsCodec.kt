/*
 * Maps settings JSON onto DeepLinkData and back, reading five string fields under keys from
 * StringDecoder.decode.
 */
package app.ads

import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

fun parseSettings(json: String?): DeepLinkData? {
    return try {
        // Null input is parsed as empty text, which throws and yields null; each absent field
        // reads as an empty string, so the constructor never receives null.
        JSONObject(json.orEmpty()).run {
            DeepLinkData(
                deepLink = optString(StringDecoder.decode("", "")),
                coverUrl = optString(StringDecoder.decode("", "")),
                linkUrl = optString(StringDecoder.decode("", "")),
                channel = optString(StringDecoder.decode("", "")),
                taskId = optString(StringDecoder.decode("", ""))
            )
        }
    } catch (e: JSONException) {
        null
    }
}

/**
 * If any of these properties is null, JSONObject.put drops that key instead of storing a null.
 */
fun DeepLinkData.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), deepLink)
        put(StringDecoder.decode("", ""), coverUrl)
        put(StringDecoder.decode("", ""), linkUrl)
        put(StringDecoder.decode("", ""), channel)
        put(StringDecoder.decode("", ""), taskId)
    }
}
