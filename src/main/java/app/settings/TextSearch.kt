package app.settings

import strings.StringDecoder

/** Whether either text holds its hidden word (the words are not decoded: see strings.StringDecoder). */
object TextSearch {
    fun matches(data: String, key: String, text: String, data2: String, key2: String, text2: String): Boolean =
        text.contains(StringDecoder.decode(data, key)) || text2.contains(StringDecoder.decode(data2, key2))
}
