/*
 * Data class holding an error code and two optional strings. Its toString chains helper appenders
 * onto one StringBuilder after a decoded prefix and closes with ')'.
 */
package app.wechat.login

import ad.express.IntAppender
import ad.express.StringAppender
import strings.StringDecoder
import text.CharAppender

/**
 * 错误码类
 */
data class ErrorInfo(
    val errorCode: Int,
    val code: String?,
    val stateStr: String?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        IntAppender.appendInt(builder, errorCode, "", "")
        StringAppender.append(builder, code, "", "")
        return CharAppender.appendAndBuild(builder, stateStr, ')')
    }
}
