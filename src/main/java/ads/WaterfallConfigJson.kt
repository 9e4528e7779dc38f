/*
 * Converts WaterfallConfig to and from a JSON object holding a single array. parse builds each
 * entry through ads.parse and drops null results. toJson writes each entry through AdInfo.toJson.
 * A JSONException makes parse return null without logging.
 */
package ads

import strings.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object WaterfallConfigJson {
    @JvmStatic
    fun parse(json: String?): WaterfallConfig? {
        return try {
            val jsonObj = JSONObject(json ?: "")
            val waterfall = jsonObj.optJSONArray(StringDecoder.decode("", ""))?.let {
                val newList = mutableListOf<AdInfo>()
                for (i in 0 until it.length()) {
                    newList.add(ads.parse(it.optJSONObject(i).toString()) ?: continue)
                }
                newList
            }
            WaterfallConfig(waterfall)
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun toJson(data: WaterfallConfig): JSONObject {
        val ws = JSONArray()
        // A null waterfall becomes an empty array here, so a round trip turns null into an empty
        // list.
        data.waterfall?.forEach {
            ws.put(it.toJson())
        }
        return JSONObject().also {
            it.put(StringDecoder.decode("", ""), ws)
        }
    }
}
