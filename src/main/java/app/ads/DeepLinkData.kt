/*
 * Holds five link-related strings, and toString prints each one after a decoded label in
 * declaration order.
 */
package app.ads

import strings.Strings.StringDecoder

data class DeepLinkData(
    val deepLink: String,
    val coverUrl: String,
    val linkUrl: String,
    val channel: String,
    val taskId: String
) {
    /**
     * This replaces only the data-class default text, so equals, hashCode and copy still use all
     * five fields.
     */
    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode("", ""))
            append(deepLink)
            append(StringDecoder.decode("", ""))
            append(coverUrl)
            append(StringDecoder.decode("", ""))
            append(linkUrl)
            append(StringDecoder.decode("", ""))
            append(channel)
            append(StringDecoder.decode("", ""))
            append(taskId)
            append(')')
        }
    }
}
