/*
 * Immutable location record holding names, coordinates and an error code, with its own text form
 * for display or logging.
 */
package app.map2

import java.math.BigDecimal
import strings.Strings
import ad.express.StringAppender

//位置信息；toString 不输出 errorCode
data class LocationInfo
(
    val name:String?,
    val address: String?,
    val city: String?,
    //纬度
    val latitude: Double,
    //经度
    val longitude: Double,
    //错误码
    val errorCode: Int?)
{
    override fun toString(): String
    {
        val sb = StringBuilder()
        sb.append(Strings.decode("", ""))
        StringAppender.append(sb, name, "", "")
        StringAppender.append(sb, address, "", "")
        sb.append(city)
        sb.append(Strings.decode("", ""))
        // BigDecimal(Double) keeps the exact binary value of the double, so 39.909187 prints as a
        // long decimal expansion rather than the short form.
        sb.append(BigDecimal(latitude))
        sb.append(Strings.decode("", ""))
        sb.append(BigDecimal(longitude))
        return sb.toString()
    }
}
