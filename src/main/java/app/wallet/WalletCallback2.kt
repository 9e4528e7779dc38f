/*
 * Receives a withdrawal's result status along with the withdraw item it concerns.
 */
package app.wallet

interface WalletCallback2 {
    fun onWithdrawResult(withdrawErrorCode: ResultStatus, withdrawItemData: WithdrawItem)
}
