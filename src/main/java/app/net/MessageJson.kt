/*
 * Converts JSON text into Response2 and Timestamp values and back, with every key supplied by
 * strings.StringDecoder.decode. parseResponse hands its nested object to parseTimestamp as
 * re-serialised text. The parsers return null on malformed JSON, while the encoders build fresh
 * JSONObject instances.
 */
package app.net

import org.json.JSONException
import org.json.JSONObject

// -------------------- timestamps & responses --------------------

fun parseTimestamp(json: String): Timestamp? = try {
    val obj = JSONObject(json)
    Timestamp(
        timestamp = obj.optLong(strings.StringDecoder.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

fun parseResponse(json: String): Response2? = try {
    val obj = JSONObject(json)
    // The opt getters fall back to 0 or an empty string when a key is absent, so missing fields
    // never make parsing fail.
    val code = obj.optInt(strings.StringDecoder.decode("", ""))
    val msg = obj.optString(strings.StringDecoder.decode("", ""))
    // A missing or non-object value leaves data null.
    val data = obj
        .optJSONObject(strings.StringDecoder.decode("", ""))
        ?.let { parseTimestamp(it.toString()) }
    Response2(code, msg, data)
} catch (e: JSONException) {
    null
}

// -------------------- encode --------------------

fun Timestamp.timestampToJson(): JSONObject = JSONObject().apply {
    put(strings.StringDecoder.decode("", ""), timestamp)
}

fun Response2.responseToJson(): JSONObject = JSONObject().apply {
    put(strings.StringDecoder.decode("", ""), code)
    put(strings.StringDecoder.decode("", ""), msg)
    put(strings.StringDecoder.decode("", ""), data?.timestampToJson())
}
