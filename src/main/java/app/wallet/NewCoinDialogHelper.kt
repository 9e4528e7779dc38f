/*
 * Holds a coin count, then builds and shows a coin task dialog for it; show uses 0 if setCoin was
 * never called.
 */
package app.wallet

import adui.FragmentDialogs
import androidx.fragment.app.FragmentManager
import com.app.mobile.ui.core.createCoinTaskDialog

/** Shows the coins just earned in the coin dialog of the current channel. */
class NewCoinDialogHelper {
    private var coin = 0

    /**
     * Returns this helper so the call can chain into show.
     */
    fun setCoin(coinNum: Int): NewCoinDialogHelper = apply { coin = coinNum }

    fun show(manager: FragmentManager) {
        val dialog = createCoinTaskDialog(coin)
        FragmentDialogs.showDialog("", "", manager, "", "", dialog, manager)
    }
}
