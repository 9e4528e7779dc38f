/*
 * Changes the builder in place, so all accumulated text returns; a null value appends "null".
 */
package textfinish

/** Ends a built line: the last value, then its closing character. */
object StringFinisher {
    @JvmStatic
    fun appendAndFinish(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
