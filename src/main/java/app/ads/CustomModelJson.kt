/*
 * Converts CustomModel to and from a JSON object that uses a single decoded key.
 */
package app.ads

import org.json.JSONException
import org.json.JSONObject
import strings.Strings.StringDecoder

/** Returns null when the JSON cannot be parsed. */
fun fromJson(json: String?): CustomModel? {
    return try {
        // Null input becomes empty text, which fails to parse and so returns null, and a missing
        // key gives an empty value.
        CustomModel(JSONObject(json.orEmpty()).optString(StringDecoder.decode("", "")))
    } catch (e: JSONException) {
        null
    }
}

fun CustomModel.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), customModel)
    }
}
