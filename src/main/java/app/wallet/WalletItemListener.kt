/*
 * On a wallet item callback, requests a reward ad when withdrawal is possible, otherwise opens the
 * novice wallet dialog.
 */
package app.wallet

import app.luckydraw.NoviceWalletDialog

internal class WalletItemListener(private val rewardActivity: RewardActivity) : WalletItemCallback {

    override fun onWalletItem(walletItemData: CoinState?) {
        // Withdrawal needs the first wallet item to cost no more than the current balance, to have
        // remain above zero and to allow withdrawal. A missing item fails every check.
        val withdrawItem = WalletManager.shared
        val canWithdraw = withdrawItem.getFirstWalletItem()
            ?.let { it.coin <= WalletManager.balanceFlow.value } == true
                && (withdrawItem.getFirstWalletItem()?.remain ?: 0) > 0
                && withdrawItem.getFirstWalletItem()?.additional?.canWithDraw == true
        if (!canWithdraw) {
            // The dialog gets the adapter item at the selected index.
            NoviceWalletDialog.show(
                rewardActivity.supportFragmentManager,
                RewardActivity.adapterOf(rewardActivity).items[rewardActivity.adapter.selectedIndex]
            )
        } else {
            RewardActivity.onRewardAdRequested(rewardActivity)
        }
    }
}
