/*
 * Converts an ad slot between AdSlot2 and org.json form. It hands the bidding and bottom
 * sub-objects to BiddingConfigJson and WaterfallConfigJson, and the price sub-object to
 * parseConfig. Because those nested parsers return null on their own failure, a missing or broken
 * sub-object leaves that field null while the slot is still built.
 */
package ads

import strings.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object AdConfigJson {
    @JvmStatic
    fun parse(json: String?): AdSlot2? {
        // Only a JSONException on the outer object makes the whole slot null. It is printed here,
        // which BiddingConfigJson and WaterfallConfigJson do not do.
        return try {
            val jsonObj = JSONObject(json ?: "")
            // optInt yields 0 when the key is absent or not numeric, so a slot with no id gets
            // slotId 0.
            val slotId = jsonObj.optInt(StringDecoder.decode("", ""))
            val slotName = jsonObj.optString(StringDecoder.decode("", ""))
            val enable = jsonObj.optInt(StringDecoder.decode("", ""))
            val globalTime = jsonObj.optInt(StringDecoder.decode("", ""))
            val biddingAD = BiddingConfigJson.parse(jsonObj.optJSONObject(StringDecoder.decode("", ""))?.toString())
            val priceAD =
                parseConfig(jsonObj.optJSONObject(StringDecoder.decode("", ""))?.toString())
            val bottomAD =
                WaterfallConfigJson.parse(jsonObj.optJSONObject(StringDecoder.decode("", ""))?.toString())
            AdSlot2(
                slotId,
                slotName,
                enable,
                globalTime,
                biddingAD,
                priceAD,
                bottomAD
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJson(data: AdSlot2): JSONObject {
        return JSONObject().also {
            it.put(StringDecoder.decode("", ""), data.slotId)
            it.put(StringDecoder.decode("", ""), data.slotName)
            it.put(StringDecoder.decode("", ""), data.enable)
            it.put(StringDecoder.decode("", ""), data.globalTime)
            // JSONObject.put with a null value removes the key, so an absent sub-config is left
            // out instead of being written as JSON null.
            it.put(
                StringDecoder.decode("", ""),
                if (data.biddingAD != null) BiddingConfigJson.toJson(data.biddingAD) else null
            )
            it.put(
                StringDecoder.decode("", ""),
                if (data.priceAD != null) data.priceAD.toJson() else null
            )
            it.put(
                StringDecoder.decode("", ""),
                if (data.bottomAD != null) WaterfallConfigJson.toJson(data.bottomAD) else null
            )
        }
    }

}
