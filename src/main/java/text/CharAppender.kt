/*
 * Appends the value and one closing character to the given builder, changing it, and returns all
 * of its text.
 */
package text

object CharAppender {
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
