/*
 * Converts a ParallelConfig to and from JSON: parseConfig reads two integers and an array of ad
 * entries, handing each entry to parse, and toJson writes the same three fields back, serializing
 * each entry through its own toJson. Both functions get their field keys from
 * StringDecoder.decode.
 */
package ads

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

fun parseConfig(json: String?): ParallelConfig? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // the function returns null.
        val json200 = JSONObject(json ?: "")
        // optInt yields 0 when the key is missing.
        val parallelNum = json200.optInt(StringDecoder.decode("", ""))
        val parallelTime = json200.optInt(StringDecoder.decode("", ""))
        val adInfoJsonArray = json200.optJSONArray(StringDecoder.decode("", ""))
        // If the array is absent, waterfall stays null rather than an empty list.
        val adInfos = adInfoJsonArray?.let {
            mutableListOf<AdInfo>().apply {
                for (i in 0 until it.length()) {
                    // Entries that parse returns null for are skipped, so the list can be shorter
                    // than the array.
                    add(parse(it.optJSONObject(i).toString()) ?: continue)
                }
            }
        }

        ParallelConfig(
            parallelSize = parallelNum,
            parallelTime = parallelTime,
            waterfall = adInfos
        )
    } catch (jsonObjEx: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun ParallelConfig.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), parallelSize)
        put(StringDecoder.decode("", ""), parallelTime)
        val adInfos = waterfall
        // A null waterfall is written as an empty array.
        val adInfoJsonArray = JSONArray().apply { adInfos?.forEach { put(it.toJson()) } }
        put(StringDecoder.decode("", ""), adInfoJsonArray)
    }
}
