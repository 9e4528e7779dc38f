package app.map2

import app.map2.BooleanAppender
import collectionutils.CharAppender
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
        BooleanAppender.append(sb, openGnss, "", "")
        BooleanAppender.append(sb, once, "", "")
        BooleanAppender.append(sb, needAddress, "", "")
        BooleanAppender.append(sb, needCache, "", "")
        return CharAppender.append(sb, interval, ')')
    }
}
