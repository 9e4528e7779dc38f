/*
 * Callback for a chosen coin state; by default onConfirm forwards to onWalletItem, nulls included.
 */
package app.wallet

interface WalletItemCallback {
    fun onWalletItem(walletItemData: CoinState?)

    fun onConfirm(walletItemData: CoinState?) = onWalletItem(walletItemData)
}
