/*
 * Converts JSON text into point-of-interest items, paged groups of them and response envelopes,
 * and back into JSONObject, with every key taken from StringDecoder. Parsing nests: parseSection
 * passes its data object to parseGroup, which passes each array element to parseItem.
 * Serialization nests the same way, from sectionToJson to groupToJson to itemToJson. The parse
 * functions return null when org.json rejects the text, and toPoint flattens one item into a
 * LocationInfo.
 */
package app.map2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

fun parseItem(json: String?): PoiItem? {

    return try {

        // A null input becomes an empty string, which org.json rejects with JSONException, so null
        // or blank text yields null instead of an item.
        val obj = JSONObject(json ?: "")

        // The opt getters never throw on a missing key: an absent string comes back empty and an
        // absent double comes back as NaN.
        val id = obj.optString(StringDecoder.decode("", ""))
        val name = obj.optString(StringDecoder.decode("", ""))
        val lat = obj.optDouble(StringDecoder.decode("", ""))
        val lng = obj.optDouble(StringDecoder.decode("", ""))

        val addrArr = obj.optJSONArray(StringDecoder.decode("", ""))
        // The address and telephone lists stay null when their key is missing or is not an array;
        // otherwise each element is copied with optString.
        val addrList = addrArr?.let { arr ->
            ArrayList<String>().apply {
                repeat(arr.length()) { i -> add(arr.optString(i)) }
            }
        }

        val provinceCode = obj.optString(StringDecoder.decode("", ""))
        val provinceName = obj.optString(StringDecoder.decode("", ""))
        val cityCode = obj.optString(StringDecoder.decode("", ""))
        val cityName = obj.optString(StringDecoder.decode("", ""))
        val adCode = obj.optString(StringDecoder.decode("", ""))
        val adName = obj.optString(StringDecoder.decode("", ""))

        val telArr = obj.optJSONArray(StringDecoder.decode("", ""))
        val telephones = telArr?.let { arr ->
            ArrayList<String>().apply {
                repeat(arr.length()) { i -> add(arr.optString(i)) }
            }
        }

        PoiItem(
            id = id,
            name = name,
            lat = lat,
            lon = lng,
            address = addrList,
            pCode = provinceCode,
            pName = provinceName,
            cityCode = cityCode,
            cityName = cityName,
            adCode = adCode,
            adName = adName,
            tel = telephones
        )

    } catch (_: JSONException) {
        null
    }
}



fun parseGroup(json: String?): PageResult? {

    return try {

        val obj = JSONObject(json ?: "")
        // When the array key is absent, items stays null instead of becoming an empty list;
        // otherwise each element is turned back into text and parsed by parseItem.
        val arr = obj.optJSONArray(StringDecoder.decode("", ""))

        val itemsList =
            arr?.let { array ->
                ArrayList<PoiItem?>().apply {
                    repeat(array.length()) { i ->
                        add(parseItem(array.optJSONObject(i).toString()))
                    }
                }
            }

        // optInt gives 0 for missing numbers, so total, page and size read 0 instead of being
        // absent.
        val total = obj.optInt(StringDecoder.decode("", ""))
        val page  = obj.optInt(StringDecoder.decode("", ""))
        val size  = obj.optInt(StringDecoder.decode("", ""))

        PageResult(
            items = itemsList,
            total = total,
            page  = page,
            size  = size
        )

    } catch (_: JSONException) {
        null
    }
}



fun parseSection(json: String?): ApiResponse? {

    return try {

        val obj  = JSONObject(json ?: "")
        val code = obj.optInt(StringDecoder.decode("", ""))
        val msg  = obj.optString(StringDecoder.decode("", ""))
        // If the data key is missing or is not an object, dataJson is null and parseGroup fails on
        // the empty text, so data ends up null while code and msg are kept.
        val dataJson = obj.optJSONObject(StringDecoder.decode("", ""))?.toString()
        val data = parseGroup(dataJson)

        ApiResponse(
            code    = code,
            msg     = msg,
            data    = data
        )

    } catch (_: JSONException) {
        null
    }
}




fun PageResult.groupToJson(): JSONObject {

    val obj  = JSONObject()
    val arr  = JSONArray()

    // A null item is added as a null entry, so the array keeps the list's positions.
    items?.forEach {
        arr.put(it?.itemToJson())
    }

    obj.put(StringDecoder.decode("", ""), arr)
    obj.put(StringDecoder.decode("", ""), total)
    obj.put(StringDecoder.decode("", ""), page)
    obj.put(StringDecoder.decode("", ""), size)

    return obj
}






fun ApiResponse.sectionToJson(): JSONObject {

    val obj = JSONObject()

    obj.put(StringDecoder.decode("", ""), code)
    obj.put(StringDecoder.decode("", ""), msg)
    // org.json treats a put with a null value as a removal, so a null data leaves no entry for
    // that key.
    obj.put(
        StringDecoder.decode("", ""),
        data?.groupToJson()
    )

    return obj
}



fun PoiItem.itemToJson(): JSONObject {

    val obj = JSONObject()

    obj.put(StringDecoder.decode("", ""), id)
    obj.put(StringDecoder.decode("", ""), name)
    obj.put(StringDecoder.decode("", ""), lat)
    obj.put(StringDecoder.decode("", ""), lon)

    val arr = JSONArray()
    // A null address list is written as an empty array, not left out.
    address?.forEach { arr.put(it) }

    obj.put(StringDecoder.decode("", ""), arr)
    obj.put(StringDecoder.decode("", ""), address)

    obj.put(StringDecoder.decode("", ""), pCode)
    obj.put(StringDecoder.decode("", ""), pName)
    obj.put(StringDecoder.decode("", ""), cityCode)
    obj.put(StringDecoder.decode("", ""), cityName)
    obj.put(StringDecoder.decode("", ""), adCode)
    obj.put(StringDecoder.decode("", ""), adName)

    val telArr = JSONArray()
    // A null telephone list also becomes an empty array.
    tel?.forEach {
        telArr.put(it)
    }

    obj.put(StringDecoder.decode("", ""), telArr)

    return obj
}




fun PoiItem.toPoint(): LocationInfo {

    // Missing parts fall back to defaults: no address list gives an empty address, no name gives
    // an empty name and missing coordinates give 0.0, and errorCode is always 0.
    val detailed = address?.joinToString(StringDecoder.decode("", "")) ?: ""

    return LocationInfo(
        name         = name ?: "",
        address      = detailed,
        city         = cityName,
        latitude     = lat ?: 0.0,
        longitude    = lon ?: 0.0,
        errorCode    = 0
    )
}
