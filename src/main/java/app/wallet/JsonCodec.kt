/*
 * Converts Content and Reply to and from org.json objects, with each field key obtained from
 * StringDecoder. Parsing returns null when the text is not a JSON object, and absent fields fall
 * back to the optString and optInt defaults.
 */
package app.wallet

import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

fun parseReference(json: String?): Content? {
    return try {
        // A null input becomes empty text, which JSONObject rejects, so a null input yields null.
        val src = json ?: ""
        val jsonObj = JSONObject(src)
        val content = jsonObj.optString(StringDecoder.decode("", ""))
        return Content(content)
    } catch (e: JSONException) {
        null
    }
}

fun parseMessage(json: String?): Reply? {
    return try {
        val src = json ?: ""
        val jsonObj = JSONObject(src)
        // A missing or non-numeric code reads as 0.
        val code = jsonObj.optInt(StringDecoder.decode("", ""))
        val message = jsonObj.optString(StringDecoder.decode("", ""))
        val rawData = jsonObj.optJSONObject(StringDecoder.decode("", ""))
        // A missing nested object parses to null instead of failing
        val data = parseReference(rawData?.toString())
        return Reply(
            code = code,
            message = message,
            data = data
        )
    } catch (e: JSONException) {
        null
    }
}

fun Content.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), content)
    }
}

fun Reply.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), code)
        put(StringDecoder.decode("", ""), message)
        // With null data, org.json's put drops the key instead of writing a null.
        put(StringDecoder.decode("", ""), data?.toJson())
    }
}
