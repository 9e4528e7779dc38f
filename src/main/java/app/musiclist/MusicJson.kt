/*
 * Converts between JSON text and MusicList or MusicItem. parseList reads an array stored under one
 * key and hands each element to parseItem as a string. The toJson extensions write the same shape
 * back out. Both parsers return null on a JSONException instead of throwing.
 */
package app.musiclist

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

fun parseList(json: String?) = try {
    val item = JSONObject(json.orEmpty())
    val listJson = item.optJSONArray(StringDecoder.of("", ""))
    MusicList(
        listJson?.let {
            mutableListOf<MusicItem?>().apply {
                repeat(it.length()) { index ->
                    val itemJson = listJson.optJSONObject(index)
                    // A non-object element turns into the text "null", which parseItem rejects, so
                    // that slot holds null.
                    add(parseItem(itemJson.toString()))
                }
            }
        }
    )
} catch (ex: JSONException) {
    null
}

fun parseItem(json: String?) = try {
    val item = JSONObject(json.orEmpty())
    // optString supplies a default for missing keys, so fields parsed here are not null.
    MusicItem(
        item.optString(StringDecoder.of("", "")),
        item.optString(StringDecoder.of("", "")),
        item.optString(StringDecoder.of("", "")),
        item.optString(StringDecoder.of("", "")),
        item.optString(StringDecoder.of("", "")),
        item.optString(StringDecoder.of("", ""))
    )
} catch (ex: JSONException) {
    null
}

fun MusicList.toJson() = JSONObject().apply {
    put(StringDecoder.of("", ""), JSONArray().apply {
        // A null ylist produces an empty array.
        ylist?.forEach { put(it?.toJson()) }
    })
}

/**
 * Null fields are left out, because JSONObject.put with a null value removes the key.
 */
fun MusicItem.toJson() = JSONObject().apply {
    put(StringDecoder.of("", ""), title)
    put(StringDecoder.of("", ""), time)
    put(StringDecoder.of("", ""), img1)
    put(StringDecoder.of("", ""), img2)
    put(StringDecoder.of("", ""), mp3Url)
    put(StringDecoder.of("", ""), level)
}
