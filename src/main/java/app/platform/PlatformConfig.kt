/*
 * Holds a platform id and an optional app id, with plain getters and its own text form.
 */
package app.platform

import strings.Strings
import ad.express.IntAppender
import textfinish.StringFinisher

data class PlatformConfig(
    val platformId: Int,
    val platformAppId: String?
) {

    fun getId(): Int {
        return platformId
    }

    fun getAppId(): String? {
        return platformAppId
    }

    /**
     * Joins a prefix from Strings.decrypt, the id added by IntAppender, and the app id closed by
     * ')' through StringFinisher.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decrypt("", ""))
        IntAppender.appendInt(builder, platformId, "", "")
        return StringFinisher.appendAndFinish(builder, platformAppId, ')')
    }
}
