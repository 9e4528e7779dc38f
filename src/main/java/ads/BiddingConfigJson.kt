/*
 * Converts BiddingConfig to and from org.json form. Waterfall elements are read with ads.parse and
 * written with AdInfo.toJson. parse returns null on a JSONException without logging, so the caller
 * sees only a null field.
 */
package ads

import strings.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BiddingConfigJson {
    @JvmStatic
    fun parse(json: String?): BiddingConfig? {
        return try {
            val jsonObj = JSONObject(json ?: "")
            val biddingTime = jsonObj.optInt(StringDecoder.decode("", ""))
            val ws = jsonObj.optJSONArray(StringDecoder.decode("", ""))?.let {
                val newList = mutableListOf<AdInfo>()
                for (i in 0 until it.length()) {
                    // Elements for which ads.parse returns null are skipped by continue, so the
                    // list can be shorter than the array.
                    newList.add(ads.parse(it.optJSONObject(i).toString()) ?: continue)
                }
                newList
            }
            BiddingConfig(biddingTime, ws)
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun toJson(data: BiddingConfig): JSONObject {
        val ws = JSONArray()
        // A null waterfall is written as an empty array, so parsing the output back gives an empty
        // list, not null.
        data.waterfall?.forEach {
            ws.put(it.toJson())
        }
        return JSONObject().also {
            it.put(StringDecoder.decode("", ""), data.biddingTime)
            it.put(StringDecoder.decode("", ""), ws)
        }
    }
}
