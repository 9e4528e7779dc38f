/*
 * Keeps one callback in dataSource. The setter methods, listener and walletItemListener all read
 * or write that same field, so the last assignment wins.
 */
package base

import androidx.viewbinding.ViewBinding
import app.config.BaseBindingDialogFragment
import app.config.DismissHandler
import app.wallet.CoinState
import app.wallet.fromWalletItem
import app.wallet.WalletItemCallback

/** A dialog that hands the wallet item it settles on back to its host. */
abstract class BaseDataFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    var dataSource: WalletItemCallback? = null

    fun setWalletItemCallback(walletItemCallback: WalletItemCallback?) {
        dataSource = walletItemCallback
    }

    val listener: WalletItemCallback? get() = dataSource

    /**
     * Wraps the handler so each coin state is converted with fromWalletItem before
     * handleItemClick. A null state arrives as null, and a null handler clears the callback.
     */
    fun setItemHandler(handler: DismissHandler?) = setWalletItemCallback(handler?.let {
        object : WalletItemCallback {
            override fun onWalletItem(walletItemData: CoinState?) = it.handleItemClick(walletItemData?.let(::fromWalletItem))
        }
    })

    var walletItemListener: WalletItemCallback?
        get() = dataSource
        set(value) { dataSource = value }
}
