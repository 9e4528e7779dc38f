/*
 * Converts a remote configuration between JSON text and the RemoteConfig model tree, with one
 * parse function and one to-JSON extension for each level. parseBundle reads the top object and
 * passes each nested object, turned back into a string, to parseLayout, parseGroup or
 * parseSection. Those pass their array elements on to parseItem and parseEntry. The extensions
 * walk the same tree the other way, starting from bundleToJson. Fixed keys all come from
 * StringDecoder.decode, absent primitives fall back to the org.json opt defaults (0, false, empty
 * string), and parse failures are logged and become null.
 */
package app.config

import com.google.gson.Gson
import app.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

/**
 * Returns null when the text is not a JSON object or when building any part throws. Unlike the
 * nested parsers, it catches every Exception, not just JSONException. A missing nested object
 * gives a null field rather than a failure.
 */
fun parseBundle(json: String): RemoteConfig? {
    return try {
        val jsonObject = JSONObject(json)
        RemoteConfig(
            stayHoldTime = jsonObject.optLong(StringDecoder.decode("","")),
            pureAdditionalAd = jsonObject.optBoolean(StringDecoder.decode("","")),
            pureShowAd = jsonObject.optBoolean(StringDecoder.decode("","")),
            wechatAppId = jsonObject.optString(StringDecoder.decode("","")),
            mapAppKey = jsonObject.optString(StringDecoder.decode("","")),
            stdEcpm = jsonObject.optInt(StringDecoder.decode("","")),
            appRewardSystem = jsonObject.optJSONObject(StringDecoder.decode("",""))?.toString()?.let { parseLayout(it) },
            recallNotificationConfig = jsonObject.optJSONObject(StringDecoder.decode("",""))?.toString()?.let { parseGroup(it) },
            recallShortcutConfig = jsonObject.optJSONObject(StringDecoder.decode("",""))?.toString()?.let { parseSection(it) }
        )
    } catch (e: Exception) {
        Logger.LogFactory.logException(e)
        null
    }
}

fun parseLayout(json: String): RewardConfig? {
    return try {
        val jsonObject = JSONObject(json)
        val noviceRewardShow = jsonObject.optInt(StringDecoder.decode("",""))
        val noviceRewardGet = jsonObject.optInt(StringDecoder.decode("",""))
        val noviceDoubleRewardShow = jsonObject.optInt(StringDecoder.decode("",""))
        val noviceDoubleRewardGet = jsonObject.optInt(StringDecoder.decode("",""))
        val rewardCeilingValue = jsonObject.optInt(StringDecoder.decode("",""))
        // A reward block whose values are all zero counts as absent
        if (noviceRewardShow == 0 && noviceRewardGet == 0 && noviceDoubleRewardShow == 0
            && noviceDoubleRewardGet == 0 && rewardCeilingValue == 0) {
            // tokenRate and the cash list are not part of this check. For example, five zero
            // counters with tokenRate 5 still give null.
            return null
        }
        // Each element is read with optInt, so a non-numeric entry becomes 0. A missing array
        // leaves hugeCashItems null rather than empty.
        val hugeCashItemsRaw = jsonObject.optJSONArray(StringDecoder.decode("","")) ?.let { array ->
            MutableList(array.length()) { index ->
                array.optInt(index)
            }
        }
        RewardConfig(
            noviceRewardShow = noviceRewardShow,
            noviceRewardGet = noviceRewardGet,
            noviceDoubleRewardShow = noviceDoubleRewardShow,
            noviceDoubleRewardGet = noviceDoubleRewardGet,
            rewardCeilingValue = rewardCeilingValue,
            hugeCashItems = hugeCashItemsRaw,
            tokenRate = jsonObject.optInt(StringDecoder.decode("",""))
        )
    } catch (e: Exception) {
        Logger.LogFactory.logException(e)
        null
    }
}

/**
 * A null input becomes an empty string, which JSONObject rejects, so null input logs an exception
 * and returns null. Only JSONException is caught here.
 */
fun parseGroup(json: String?): StyleConfig? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        StyleConfig(
            interval = jsonObject.optInt(StringDecoder.decode("","")),
            styles = jsonObject.optJSONArray(StringDecoder.decode("",""))?.let { array ->
                List(array.length()) { index ->
                    parseItem(array.optJSONObject(index).toString())
                }
            }
        )
    } catch (e: JSONException) {
        Logger.LogFactory.logException(e)
        null
    }
}

/**
 * Absent string fields default to an empty string and numbers to 0. The three lists stay null when
 * their array is missing and otherwise keep element order.
 */
fun parseItem(json: String?): StyleItem? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        StyleItem(
            alias = jsonObject.optString(StringDecoder.decode("","")),
            iconUrl = jsonObject.optString(StringDecoder.decode("","")),
            interval = jsonObject.optInt(StringDecoder.decode("","")),
            weight = jsonObject.optInt(StringDecoder.decode("","")),
            target = jsonObject.optString(StringDecoder.decode("","")),
            titleList = jsonObject.optJSONArray(StringDecoder.decode("",""))?.let { array ->
                List(array.length()) { index ->
                    array.optString(index)
                }
            },
            contentList = jsonObject.optJSONArray(StringDecoder.decode("",""))?.let { array ->
                List(array.length()) { index ->
                    array.optString(index)
                }
            },
            scene = jsonObject.optJSONArray(StringDecoder.decode("",""))?.let { array ->
                List(array.length()) { index ->
                    array.optString(index)
                }
            }
        )
    } catch (e: JSONException) {
        Logger.LogFactory.logException(e)
        null
    }
}

fun parseSection(json: String?): ShortcutGroup? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        ShortcutGroup(
            groupId = jsonObject.optInt(StringDecoder.decode("","")),
            shortcuts = jsonObject.optJSONArray(StringDecoder.decode("",""))
                ?.let { array ->
                    List(array.length()) { index ->
                        parseEntry(array.optJSONObject(index).toString())
                    }
                }?.also { shortcuts ->
                    Logger.LogFactory.getLogger(StringDecoder.decode("","")).d(Gson().toJson(shortcuts))
                }
        )
    } catch (e: JSONException) {
        Logger.LogFactory.logException(e)
        null
    }
}

/**
 * Absent fields fall back to an empty string or 0, and extraFlags stays null when its nested
 * object is missing.
 */
fun parseEntry(json: String?): ShortcutItem? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        ShortcutItem(
            imageUrl = jsonObject.optString(StringDecoder.decode("","")),
            buttonText = jsonObject.optString(StringDecoder.decode("","")),
            timeLimit = jsonObject.optInt(StringDecoder.decode("","")),
            target = jsonObject.optString(StringDecoder.decode("","")),
            launchMode = jsonObject.optString(StringDecoder.decode("","")),
            extraFlags = jsonObject.optJSONObject(StringDecoder.decode("",""))?.let { extraObj ->
                val map = mutableMapOf<String, String>()
                // Keys come from the data itself, not from StringDecoder. Every value is read with
                // optString, so numbers, booleans and nested objects are stored in their string
                // form.
                val keys = extraObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = extraObj.optString(key)
                    map[key] = value
                }
                map
            }
        )
    } catch (e: JSONException) {
        Logger.LogFactory.logException(e)
        null
    }
}

/**
 * putOpt leaves out an entry whose value is null, so absent nested configs are omitted rather than
 * written as nulls. parseBundle then reads them back as null.
 */
fun RemoteConfig.bundleToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("",""), stayHoldTime)
        putOpt(StringDecoder.decode("",""), pureAdditionalAd)
        putOpt(StringDecoder.decode("",""), pureShowAd)
        putOpt(StringDecoder.decode("",""), wechatAppId)
        putOpt(StringDecoder.decode("",""), mapAppKey)
        putOpt(StringDecoder.decode("",""), stdEcpm)
        putOpt(StringDecoder.decode("",""), appRewardSystem?.layoutToJson())
        putOpt(StringDecoder.decode("",""), recallNotificationConfig?.groupToJson())
        putOpt(StringDecoder.decode("",""), recallShortcutConfig?.sectionToJson())
    }
}

fun RewardConfig.layoutToJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringDecoder.decode("",""), noviceRewardShow)
        putOpt(StringDecoder.decode("",""), noviceRewardGet)
        putOpt(StringDecoder.decode("",""), noviceDoubleRewardShow)
        putOpt(StringDecoder.decode("",""), noviceDoubleRewardGet)
        putOpt(StringDecoder.decode("",""), rewardCeilingValue)
        // The array is always written, empty when hugeCashItems is null. A round trip through
        // parseLayout therefore turns a null list into an empty one.
        val hugeArray = JSONArray().apply {
            hugeCashItems?.forEach { value -> put(value.toInt()) }
        }
        put(StringDecoder.decode("",""), hugeArray)
        putOpt(StringDecoder.decode("",""), tokenRate)
    }
}

fun StyleConfig.groupToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("",""), interval)
        val stylesArray = JSONArray().apply {
            // A null style is stored as a JSON null element at its position. parseGroup turns it
            // back into a null slot, so the list keeps its length and order.
            styles?.forEach { put(it?.itemToJson()) }
        }
        put(StringDecoder.decode("",""), stylesArray)
    }
}

fun StyleItem.itemToJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringDecoder.decode("",""), alias)
        putOpt(StringDecoder.decode("",""), iconUrl)
        putOpt(StringDecoder.decode("",""), interval)
        putOpt(StringDecoder.decode("",""), weight)
        putOpt(StringDecoder.decode("",""), target)
        // Each of the three lists is always written, empty when null. After parseItem they
        // therefore come back as empty lists rather than null.
        val titleArray = JSONArray().apply {
            titleList?.forEach { put(it) }
        }
        put(StringDecoder.decode("",""), titleArray)
        val contentArray = JSONArray().apply {
            contentList?.forEach { put(it) }
        }
        put(StringDecoder.decode("",""), contentArray)
        val sceneArray = JSONArray().apply {
            scene?.forEach { put(it) }
        }
        put(StringDecoder.decode("",""), sceneArray)
    }
}

fun ShortcutGroup.sectionToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("",""), groupId)
        val shortcutsArray = JSONArray().apply {
            // Null entries become JSON null elements, which parseSection reads back as null
            // shortcuts in the same positions.
            shortcuts?.forEach { put(it?.entryToJson()) }
        }
        put(StringDecoder.decode("",""), shortcutsArray)
    }
}

fun ShortcutItem.entryToJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("",""), imageUrl)
        put(StringDecoder.decode("",""), buttonText)
        put(StringDecoder.decode("",""), timeLimit)
        put(StringDecoder.decode("",""), target)
        put(StringDecoder.decode("",""), launchMode)
        // The flags object is written only when extraFlags is set, so parseEntry gives null again
        // after a round trip. Each map key is written as it stands, matching how parseEntry reads
        // every key back.
        extraFlags?.let { flags ->
            val extraObj = JSONObject().apply {
                flags.forEach { (key, value) ->
                    put(key, value)
                }
            }
            put(StringDecoder.decode("",""), extraObj)
        }
    }
}
