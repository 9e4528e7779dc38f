/*
 * Converts ad bundles between JSON and AdBundle, using AdConfigJson for each ad-list entry and
 * decoded strings as the three root keys. fromJson returns null on malformed input, while toJson
 * always writes all three keys, so null fields come back as empty collections after a round trip.
 */
package ads

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.Strings

object AdBundleJson {

    fun fromJson(json: String?): AdBundle? {
        var result: AdBundle? = null
        try {
            // A null input becomes an empty string, which JSONObject rejects with JSONException,
            // so the method returns null.
            val root = JSONObject(json ?: "")
            val platformMap = root.optJSONObject(Strings.decode("", ""))?.let { obj ->
                val map = mutableMapOf<Int, String>()
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    // Object keys are parsed as integers, e.g. key "3" maps to entry 3.
                    map[k.toInt()] = obj.optString(k)
                }
                map
            }
            val contentsList = root.optJSONArray(Strings.decode("", ""))?.let { arr ->
                val list = mutableListOf<Int>()
                for (i in 0 until arr.length()) {
                    list += arr.optInt(i)
                }
                list
            }
            val adList = root.optJSONArray(Strings.decode("", ""))?.let { arr ->
                val list = mutableListOf<AdSlot2?>()
                for (i in 0 until arr.length()) {
                    list += AdConfigJson.parse(arr.optJSONObject(i).toString())
                }
                list
            }
            // Missing root keys leave the matching field null rather than empty.
            result = AdBundle(platformMap, contentsList, adList)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }

    @Throws(JSONException::class)
    fun toJson(bundle: AdBundle): JSONObject {
        val root = JSONObject()
        val platform = JSONObject()
        bundle.platformInfo?.forEach { (k, v) ->
            platform.put(k.toString(), v)
        }
        root.put(Strings.decode("", ""), platform)
        val contentsArr = JSONArray()
        bundle.contents?.forEach { contentsArr.put(it) }
        root.put(Strings.decode("", ""), contentsArr)
        val adListArr = JSONArray()
        bundle.adList?.forEach { slot ->
            adListArr.put(slot?.let { AdConfigJson.toJson(it) })
        }
        root.put(Strings.decode("", ""), adListArr)
        return root
    }
}
