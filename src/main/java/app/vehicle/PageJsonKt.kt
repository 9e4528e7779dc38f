/*
 * Converts MaintenanceItem values to and from org.json objects, with the eight maintenance flags
 * nested in a sub-object, and parses a JSON array into a PageList. Every key comes from
 * StringDecoder.s, and the writer and the reader pass the same key strings, so a value written by
 * toJson reads back field for field. Parse failures return null instead of throwing.
 */
package app.vehicle

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

/**
 * Builds a new object on each call; the maintenance flags go into their own object under one key
 * rather than beside the top-level fields.
 */
fun MaintenanceItem.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(StringDecoder.s("czhcaqUu5uu="),id)
    obj.put(StringDecoder.s("TTUNBoTdu"),time)
    obj.put(StringDecoder.s("aGFAoagHv"),name)
    obj.put(StringDecoder.s("U7KNBUH!"),number)
    obj.put(StringDecoder.s("yH7XdGH!"),insuranceDate)
    obj.put(StringDecoder.s("WQQ34IHu"),useDays)
    obj.put(StringDecoder.s("YCKYf684"),oilAmount)
    obj.put(StringDecoder.s("XkoBLBlXgce"),isCurrent)
    val status = JSONObject()
    status.put(StringDecoder.s("EpXUxsu"),maintenanceStatus.wash)
    status.put(StringDecoder.s("Gs/Lseqv"),maintenanceStatus.tire)
    status.put(StringDecoder.s("6ro3S2U"),maintenanceStatus.oilChange)
    status.put(StringDecoder.s("J7@"),maintenanceStatus.oilFilter)
    status.put(StringDecoder.s("xA?UgUu!i"),maintenanceStatus.airFilter)
    status.put(StringDecoder.s("9HZfTUS2!u"),maintenanceStatus.airConditioner)
    status.put(StringDecoder.s("JWEhI_u"),maintenanceStatus.repair)
    status.put(StringDecoder.s("brkwqGtu="),maintenanceStatus.other)
    obj.put(StringDecoder.s("3DkQwh"),status)
    return obj
}

fun pageFromJson(jsonString: String?): MaintenanceItem? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // null input returns null.
        val obj = JSONObject(jsonString?:"")
        // optJSONObject gives null when the key is absent or not an object; each flag then falls
        // back to false.
        val status = obj.optJSONObject(StringDecoder.s("3DkQwh"))
        obj.run { 
            // Missing top-level keys take the org.json defaults: an empty string, 0 for the long,
            // NaN for the double and false for the boolean.
            MaintenanceItem(
                optString(StringDecoder.s("czhcaqUu5uu=")),
                optString(StringDecoder.s("TTUNBoTdu")),
                optString(StringDecoder.s("aGFAoagHv")),
                optString(StringDecoder.s("U7KNBUH!")),
                optString(StringDecoder.s("yH7XdGH!")),
                optLong(StringDecoder.s("WQQ34IHu")),
                optDouble(StringDecoder.s("YCKYf684")).toFloat(),
                optBoolean(StringDecoder.s("XkoBLBlXgce")),
                MaintenanceItems(
                    status?.optBoolean(StringDecoder.s("EpXUxsu"))?:false,
                    status?.optBoolean(StringDecoder.s("Gs/Lseqv"))?:false,
                    status?.optBoolean(StringDecoder.s("6ro3S2U"))?:false,
                    status?.optBoolean(StringDecoder.s("J7@"))?:false,
                    status?.optBoolean(StringDecoder.s("xA?UgUu!i"))?:false,
                    status?.optBoolean(StringDecoder.s("9HZfTUS2!u"))?:false,
                    status?.optBoolean(StringDecoder.s("JWEhI_u"))?:false,
                    status?.optBoolean(StringDecoder.s("brkwqGtu="))?:false
                )
            )
        }
    }catch (e: JSONException) {null}
}

fun pageListFromJson(jsonString: String?): PageList? {
    return try {
        val arr = JSONArray(jsonString?:"")
        val list = mutableListOf<MaintenanceItem>()
        for(i in 0 until arr.length()){
            // Entries whose parse returns null are dropped, so the list can be shorter than the
            // array.
            pageFromJson(arr.optJSONObject(i).toString())?.let { 
                list.add(it)
            }
        }
        PageList(list)
    }catch (e: JSONException) {null}
}
