/*
 * Gives binding-based dialog fragments a nullable data source that callers assign from outside; it
 * starts as null.
 */
package app.config

import app.wallet.WalletItemCallback
import androidx.viewbinding.ViewBinding

abstract class DataSourceDialogFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    var dataSource: WalletItemCallback? = null
}
