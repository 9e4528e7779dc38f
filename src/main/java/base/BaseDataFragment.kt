package base

import androidx.viewbinding.ViewBinding
import app.config.BaseBindingDialogFragment
import app.wallet.WalletItemCallback

/** A dialog that hands the wallet item it settles on back to its host. */
abstract class BaseDataFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    var dataSource: WalletItemCallback? = null

    fun setWalletItemCallback(walletItemCallback: WalletItemCallback?) {
        dataSource = walletItemCallback
    }

    val listener: WalletItemCallback? get() = dataSource

    var walletItemListener: WalletItemCallback?
        get() = dataSource
        set(value) { dataSource = value }
}
