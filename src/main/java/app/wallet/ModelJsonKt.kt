/*
 * Converts TaskProgress, CoinResult and CoinState to and from org.json objects by hand, with every
 * key produced by StringDecoder. A CoinResult holds a list of CoinState, and each CoinState may
 * hold a TaskProgress, so writing and parsing nest through these three types. Each parser returns
 * null on JSONException, while missing fields take the opt defaults of 0, empty string or false.
 */
package app.wallet

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

/**
 * 手动 JSON 序列化/反序列化（数组/对象递归）
 */

// ---------- Serializer API ----------
fun TaskProgress.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("",""), flag)
    put(StringDecoder.decode("",""), viewCount)
    put(StringDecoder.decode("",""), needViewCount)
    put(StringDecoder.decode("",""), loginDay)
    put(StringDecoder.decode("",""), needLoginDays)
    put(StringDecoder.decode("",""), canWithDraw)
}

fun CoinResult.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("",""), coin)
    // A null items list still writes an empty array rather than leaving the key out.
    put(StringDecoder.decode("",""), JSONArray().apply { items?.forEach { put(it?.toJson()) } })
    put(StringDecoder.decode("",""), updateTime)
}

fun CoinState.toJson(): JSONObject = JSONObject().apply {
    put(StringDecoder.decode("",""), coin)
    put(StringDecoder.decode("",""), remain)
    // A null additional is passed to put as null, which makes JSONObject drop the key.
    put(StringDecoder.decode("",""), additional?.toJson())
}

// ---------- Deserializer API ----------
fun taskProgressFromJson(json: String?): TaskProgress? = try {
    val o = JSONObject(json ?: "")
    TaskProgress(
        flag = o.optString(StringDecoder.decode("","")),
        viewCount = o.optInt(StringDecoder.decode("","")),
        needViewCount = o.optInt(StringDecoder.decode("","")),
        loginDay = o.optInt(StringDecoder.decode("","")),
        needLoginDays = o.optInt(StringDecoder.decode("","")),
        canWithDraw = o.optBoolean(StringDecoder.decode("",""))
    )
} catch (_: JSONException) {
    null
}

fun coinResultFromJson(json: String?): CoinResult? = try {
    val o = JSONObject(json ?: "")

    val coinValue = o.optInt(StringDecoder.decode("",""))
    // A missing or non-array field leaves items null, which differs from an empty list.
    val list = o.optJSONArray(StringDecoder.decode("",""))?.let { arr ->
        buildList(arr.length()) {
            for (i in 0 until arr.length()) {
                // Each element is turned back into text and parsed by coinStateFromJson, which
                // returns null instead of throwing, so the list may hold null entries.
                add(coinStateFromJson(arr.optJSONObject(i).toString()))
            }
        }
    }
    val updateTime = o.optString(StringDecoder.decode("",""))
    CoinResult(
        coin = coinValue,
        items = list,
        updateTime = updateTime)

} catch (_: JSONException) {
    null
}


fun coinStateFromJson(json: String?): CoinState? = try {
    val o = JSONObject(json ?: "")

    val coinValue = o.optInt(StringDecoder.decode("",""))
    val Remain = o.optInt(StringDecoder.decode("",""))
    // When the additional object is missing, taskProgressFromJson gets null, cannot parse it, and
    // so additional ends up null.
    val additionalValue = o.optJSONObject(StringDecoder.decode("","")).let { taskProgressFromJson(it?.toString()) }
    CoinState(
        coin =  coinValue,
        remain = Remain,
        additional = additionalValue
    )

} catch (_: JSONException) {
    null
}
