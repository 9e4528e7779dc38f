/*
 * Builds the coin task dialog for the given count and hands it to FragmentDialogs with the
 * activity's fragment manager, which is passed as two of the arguments.
 */
package app.wallet

import adui.FragmentDialogs
import androidx.fragment.app.FragmentActivity
import com.app.mobile.ui.core.createCoinTaskDialog

/** Shows the coins just earned over the given screen, in the coin dialog of the current channel. */
object AppRuntime {
    fun startCoinAnimation(activity: FragmentActivity, coinNum: Int) {
        val dialog = createCoinTaskDialog(coinNum)
        val manager = activity.supportFragmentManager
        FragmentDialogs.showDialog("", "", manager, "", "", dialog, manager)
    }
}
