/*
 * Nothing is set up at construction; call setupView to add the icon and its handler.
 */
package app.wallet

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The wallet screens' title bar: its back arrow closes the screen. */
class WalletToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    fun setupView() {
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // If the context is not an Activity, as? gives null and the tap does nothing.
        setNavigationOnClickListener { (context as? Activity)?.finish() }
    }
}
