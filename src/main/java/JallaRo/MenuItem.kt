package JallaRo

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the account menu: its title, icon and the code its click hands to [FunctionCodeHandler].
 */
data class MenuItem(
    @StringRes val title: Int,
    @DrawableRes val iconRes: Int,
    val functionCode: Int
)
