/*
 * Joins any values into one string with no separator; null parts appear as "null".
 */
package app.util

object StringUtils {
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
