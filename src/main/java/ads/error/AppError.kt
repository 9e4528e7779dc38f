/*
 * Base error holding a numeric code and an optional message, printed in a fixed text form.
 */
package ads.error

import strings.Strings.StringDecoder

open class AppError(
    val errorCode: Int,
    val errorMessage: String?
) {
    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode("", ""))
            append(errorCode)
            append(StringDecoder.decode("", ""))
            // A null message is printed as the text null.
            append(errorMessage)
            append(')')
        }
    }
}
