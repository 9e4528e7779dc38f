/*
 * Settings for a location request, defaulting to a single GNSS fix with address and no cache, plus
 * its own text form.
 */
package app.map2

import ad.express.StringAppender
import textfinish.StringFinisher
import strings.Strings

//定位参数
data class LocationOption(
    //是否开启 GNSS
    val openGnss: Boolean = true,
    //是否为单次定位
    val once: Boolean = true,
    //是否需要地址信息
    val needAddress: Boolean = true,
    //是否使用缓存
    val needCache: Boolean = false,
    //定位间隔
    val interval: Int = 2000
)
{
    override fun toString(): String
    {
        val sb = StringBuilder()
        sb.append(Strings.decode("", ""))
        StringAppender.append(sb, openGnss, "", "")
        StringAppender.append(sb, once, "", "")
        StringAppender.append(sb, needAddress, "", "")
        StringAppender.append(sb, needCache, "", "")
        // The interval is written last, followed by the closing ')' character; the other fields
        // appear in declaration order before it.
        return StringFinisher.appendAndFinish(sb, interval, ')')
    }
}
