/*
 * Parses JSON text into LevelRate values; parseList re-serializes each array element and passes it
 * to parseItem, and malformed input yields null.
 */
package app.wallet

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

object ItemParser {
    fun parseList(items: String?): ItemList? {
        return try {
            // Null input becomes empty text, which JSONArray rejects, so the result is null.
            val jsonArray = JSONArray(items.orEmpty())
            ItemList(
                buildList {
                    for (index in 0 until jsonArray.length()) {
                        // A non-object element turns into the text "null", which parseItem
                        // rejects, so that element is skipped.
                        val item = parseItem(jsonArray.optJSONObject(index).toString()) ?: continue
                        add(item)
                    }
                }
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun parseItem(item: String?): LevelRate? {
        return try {
            val itemJson = JSONObject(item.orEmpty())
            // Missing fields take the opt defaults instead of failing.
            LevelRate(
                id = itemJson.optInt(StringDecoder.decode("", "")),
                num = itemJson.optInt(StringDecoder.decode("", "")),
                rate = itemJson.optString(StringDecoder.decode("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }
}
