/*
 * Converts LocationInfo to and from org.json objects and supplies a fixed fallback location,
 * taking every key from Strings.decode.
 */
@file:JvmName("LocationJsonCodec")

package app.map2

import org.json.JSONException
import org.json.JSONObject
import strings.Strings

//LocationInfo 的 JSON 编解码

//解析失败时返回 null
fun fromJson(json:String?):LocationInfo?{
    var result:LocationInfo? = null
    try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // fromJson then returns null.
        val jsonObject= JSONObject(json?:"")
        // Missing fields do not fail: the opt calls fall back to defaults, so errorCode comes back
        // as 0, not null.
        result=LocationInfo(
            jsonObject.optString(Strings.decode("", "")),
            jsonObject.optString(Strings.decode("", "")),
            jsonObject.optString(Strings.decode("", "")),
            jsonObject.optDouble(Strings.decode("", "")),
            jsonObject.optDouble(Strings.decode("", "")),
            jsonObject.optInt(Strings.decode("", ""))
    )
    }catch (e:JSONException){

    }
    return result
}
fun LocationInfo.toJson(): JSONObject {
    return JSONObject().apply {
        // putOpt skips null values, so null fields are left out.
        putOpt(Strings.decode("", ""), name)
        putOpt(Strings.decode("", ""), address)
        putOpt(Strings.decode("", ""), city)
        putOpt(Strings.decode("", ""), latitude)
        putOpt(Strings.decode("", ""), longitude)
        putOpt(Strings.decode("", ""), errorCode)
    }
}
fun defaultLocation():LocationInfo{
    return LocationInfo(
        Strings.decode("", ""),
        Strings.decode("", ""), Strings.decode("", ""), latitude = 39.909187, longitude = 116.397455, errorCode = 0)
}
