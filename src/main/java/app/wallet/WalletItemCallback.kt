package app.wallet

interface WalletItemCallback {
    fun onWalletItem(walletItemData: CoinState?)
}
