/*
 * Connects the ad prompt to CoinWithdrawFragment. The extensions give short names to the
 * fragment's loading dialog, its hint text and hideLoading. DialogDismissListener starts the
 * reward ad on confirm. On cancel it turns on WalletManager's test mode and rebinds progress.
 * Either way it then closes the dialog while allowing state loss.
 */
package app.wallet

import app.dialog.LoadingDialog

val CoinWithdrawFragment.adFragment: LoadingDialog get() = loadingDialog

fun CoinWithdrawFragment.showToast(hint: String) = showHintText(hint)

fun CoinWithdrawFragment.handleAdFailure() = hideLoading()

class DialogDismissListener(
    private val host: CoinWithdrawFragment,
    private val dialog: AdFragment
) : AdFragment.AdActionListener {
    override fun onConfirm() {
        host.watchRewardAd()
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        WalletManager.enableTestMode()
        host.bindProgress()
        dialog.dismissAllowingStateLoss()
    }
}
