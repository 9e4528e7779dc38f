/*
 * build only calls decode. decode appends the decoded label and then the value to the caller's
 * builder, mutating it, and returns that builder's entire text, earlier content included.
 */
package bridge

import strings.Strings

/** Builds a hidden label (not decoded: see strings.Strings) followed by a value. */
object Clock {
    @JvmStatic
    fun decode(data: String, key: String, builder: StringBuilder, value: Any?): String =
        builder.append(Strings.decode(data, key)).append(value).toString()

    @JvmStatic
    fun build(data: String, key: String, builder: StringBuilder, value: Any?): String = decode(data, key, builder, value)
}
