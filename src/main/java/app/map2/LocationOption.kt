package app.map2

import app.map2.BooleanAppender
import collectionutils.CharAppender
import strings.Strings

//定位参数
data class LocationOption(
    //是否开启 GNSS
    val openGnss: Boolean,
    //是否为单次定位
    val once: Boolean,
    //是否需要地址信息
    val needAddress: Boolean,
    //是否使用缓存
    val needCache: Boolean,
    //定位间隔
    val interval: Int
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
