/*
 * Holds one string value, and toString prints it after a decoded prefix and closes it with a
 * parenthesis.
 */
package app.ads

import strings.Strings.StringDecoder

data class CustomModel(
    val customModel: String
) {
    override fun toString(): String {
        return StringBuilder()
            .append(StringDecoder.decode("", ""))
            .append(customModel)
            .append(')')
            .toString()
    }
}
