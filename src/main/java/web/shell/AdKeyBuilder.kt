package web.shell

import strings.StringDecoder

/** Builds a key: the text so far, the value, then the hidden suffix. */
object AdKeyBuilder {
    @JvmStatic
    fun build(builder: StringBuilder, value: Any?, data: String, key: String): String =
        builder.append(value).append(StringDecoder.decode(data, key)).toString()
}
