/*
 * Joins the two decoded parts in order and tests whether the target ends with them, honouring
 * ignoreCase. value, mask and marker are never read.
 */
package matching

import strings.StringDecoder

object StringMatcher {
    /** The inlined suffix test: whether [target] ends with the hidden suffix ([text], [key]) + ([text2], [key2]). */
    @JvmStatic
    fun matches(text: String, key: String, value: String, text2: String, key2: String, target: String, ignoreCase: Boolean = false, mask: Int = 0, marker: Any? = null): Boolean =
        target.endsWith(StringDecoder.decode(text, key) + StringDecoder.decode(text2, key2), ignoreCase)
}
