/*
 * Maps function code strings to AdSlotConfig entries, each pairing a title string, icon and
 * background drawables, a fragment and a ClusterConfig type. toItems runs every lookup once per
 * code, and each lookup is a when over decoded codes. Codes that match nothing get resource id 0,
 * or a FunctionFragment. The pager adapter also calls createBinding on its own to build page
 * fragments.
 */
package app.dialog2

import androidx.viewbinding.ViewBinding
import app.config.BaseBindingFragment
import app.config2.SpinnerFragment
import app.vehicle.CalendarFragment
import com.ads.mobile.ui.map.MapFragment
import home.ClusterConfig
import neo.android.ctscroge.tjb.R
import strings.StringDecoder

/**
 * Holds no state, so results depend only on the code passed in. Each createBinding call constructs
 * a new fragment, so the fragment stored in an AdSlotConfig is a different instance from the one
 * the pager shows.
 */
object FunctionItemMapper {

    /**
     * 批量转换：功能代码列表 -> AdSlotConfig 列表
     */
    fun toItems(functionCodeList: List<String>): List<AdSlotConfig> = functionCodeList.map { name ->
        AdSlotConfig(
            code = name,
            title = getTitleRes(name),
            icon = getIconRes(name),
            background = getBackgroundRes(name),
            fragment = createBinding(name),
            type = getType(name)
        )
    }


    /** 根据名称返回 Fragment（BaseBindingFragment<out ViewBinding>），未知名称返回默认 Fragment */
    fun createBinding(functionName: String): BaseBindingFragment<out ViewBinding> = when (functionName) {
        // Branches are tried in order and the first decoded value equal to functionName wins. A
        // code that matches none falls to else and still gets a FunctionFragment.
        StringDecoder.decode("", "") -> FunctionFragment()
        StringDecoder.decode("", "") -> MapFragment()
        StringDecoder.decode("", "") -> CalendarFragment()
        StringDecoder.decode("", "") -> SpinnerFragment()
        else -> FunctionFragment()
    }

    // 每个功能配置对应的图标
    fun getIconRes(functionName: String): Int = when (functionName) {
        // Unknown codes yield 0, which is not a valid drawable id.
        StringDecoder.decode("", "") -> R.drawable.B42f2ffffB
        StringDecoder.decode("", "") -> R.drawable.B595rrBrrr
        StringDecoder.decode("", "") -> R.drawable.B6mmmmBm791
        StringDecoder.decode("", "") -> R.drawable.B694tttB6tt
        else -> 0
    }

    // 每个功能配置对应的图标背景 Drawable
    fun getBackgroundRes(functionName: String): Int = when (functionName) {
        StringDecoder.decode("", "") -> R.drawable.B536Bnn6nnn
        StringDecoder.decode("", "") -> R.drawable.B5rB0rrrr
        StringDecoder.decode("", "") -> R.drawable.B7151jjjjBj
        StringDecoder.decode("", "") -> R.drawable.B6B890fffff
        else -> 0
    }

    // 每个功能配置对应的标题
    fun getTitleRes(functionName: String): Int = when (functionName) {
        // As with the icons, an unmatched code gives 0 rather than a string resource id.
        StringDecoder.decode("", "") -> R.string.Av7417Avvvv
        StringDecoder.decode("", "") -> R.string.AyyyyAy582
        StringDecoder.decode("", "") -> R.string.B694tttB6tt
        StringDecoder.decode("", "") -> R.string.B595rrBrrr
        else -> 0
    }

    // 功能类型，目前始终为 NORMAL
    fun getType(functionName: String): ClusterConfig = ClusterConfig.NORMAL
}
