/*
 * Receives a withdrawal's result status together with the coin state it concerns.
 */
package app.wallet

interface WithdrawContract {
    fun onWithdrawResult(withdrawErrorCode: ResultStatus, walletItem: CoinState)
}
