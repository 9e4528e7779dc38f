/*
 * Gson maps the raw body onto Page and Response by field name.
 */
package app.config2

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * 油价接口返回体：response.count 为状态码，items 为各省份油价
 */
object JsonParser {

    data class Response(val count: Int)

    data class Page(val response: Response?, val items: List<RegionRecord>?)

    /**
     * Null, empty and malformed bodies all come back null.
     */
    fun parsePage(raw: String?): Page? = try {
        Gson().fromJson(raw, Page::class.java)
    } catch (e: JsonParseException) {
        null
    }
}
