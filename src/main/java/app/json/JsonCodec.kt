/*
 * Converts between JSON text and the UserProfile, UserPageData and CountMoney models, using field
 * names produced by StringDecoder.decode. Parsing starts at parseStore, which passes each array
 * element to parseItem and the nested object to parseCountMoney, turning each sub-object back into
 * a string first. Serialising mirrors this through storeToJson, itemToJson and countMoneyToJson.
 * The parsers return null on a JSONException and use opt getters, so missing fields become
 * defaults rather than errors.
 */
package app.json

import strings.StringDecoder

/**
 * Missing fields become an empty string or 0 from the opt getters, and only malformed JSON yields
 * null.
 */
fun parseItem(json: String): UserProfile? {
    return try {
        val obj = org.json.JSONObject(json)
        UserProfile(
            name = obj.optString(StringDecoder.decode("", "")),
            avatar = obj.optString(StringDecoder.decode("", "")),
            cash = obj.optLong(StringDecoder.decode("", "")),
            time = obj.optString(StringDecoder.decode("", ""))
        )
    } catch (e: org.json.JSONException) {
        null
    }
}

fun parseStore(json: String): UserPageData? {
    try {
        val obj = org.json.JSONObject(json)
        val itemsArr =
            obj.optJSONArray(StringDecoder.decode("", ""))
        // A missing array gives null users rather than an empty list.
        val items = if (itemsArr != null) {
            ArrayList<UserProfile>().also { list ->
                val len = itemsArr.length()
                var i = 0
                while (i < len) {
                    // Elements that are not objects, or that fail to parse, are skipped, so the
                    // list can be shorter than the array.
                    itemsArr.optJSONObject(i)?.let { parseItem(it.toString()) }?.let { list.add(it) }
                    i++
                }
            }
        } else {
            null
        }
        val vaultObj =
            obj.optJSONObject(StringDecoder.decode("", ""))
        val vault = vaultObj?.toString()?.let {
            parseCountMoney(it)
        }

        // Both users and totalData may be null here.
        return UserPageData(users = items, totalData = vault)
    } catch (e: org.json.JSONException) {
        // 忽略解析异常
    }
    return null
}

fun itemToJson(item: UserProfile): org.json.JSONObject {
    val obj = org.json.JSONObject()
    obj.put(StringDecoder.decode("", ""), item.name)
    obj.put(StringDecoder.decode("", ""), item.avatar)
    obj.put(StringDecoder.decode("", ""), item.cash)
    obj.put(StringDecoder.decode("", ""), item.time)
    return obj
}

fun storeToJson(store: UserPageData): org.json.JSONObject {
    val obj = org.json.JSONObject()
    val arr = org.json.JSONArray()
    // Null entries in users are put into the array as null.
    store.users?.forEach { arr.put(it?.let { it1 ->
        itemToJson(
            it1
        )
    }) }
    obj.put(StringDecoder.decode("", ""), arr)
    // When totalData is null, JSONObject.put with a null value leaves this key out of the object.
    obj.put(StringDecoder.decode("", ""), store.totalData?.let {
        countMoneyToJson(
            it
        )
    })
    return obj
}

fun countMoneyToJson(countMoney: CountMoney): org.json.JSONObject {
    val obj = org.json.JSONObject()
    obj.put(StringDecoder.decode("", ""), countMoney.count)
    obj.put(StringDecoder.decode("", ""), countMoney.money)
    return obj
}

fun parseCountMoney(json: String): CountMoney? {
    return try {
        val obj = org.json.JSONObject(json)
        // Missing fields give 0 through optInt, not the class defaults of 8 and 128.
        CountMoney(
            count = obj.optInt(StringDecoder.decode("", "")),
            money = obj.optInt(StringDecoder.decode("", ""))
        )
    } catch (e: org.json.JSONException) {
        null
    }
}
