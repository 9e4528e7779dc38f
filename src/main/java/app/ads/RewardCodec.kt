/*
 * Converts Reward to and from JSON using keys returned by StringDecoder.decode.
 */
package app.ads

import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

fun parseReward(json: String?): Reward? {
    return try {
        // Null or malformed input returns null; absent fields give an empty name or amount 0.
        JSONObject(json.orEmpty()).run {
            Reward(
                rewardName = optString(StringDecoder.decode("", "")),
                rewardAmount = optInt(StringDecoder.decode("", ""))
            )
        }
    } catch (e: JSONException) {
        null
    }
}

fun Reward.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), rewardName)
        put(StringDecoder.decode("", ""), rewardAmount)
    }
}
