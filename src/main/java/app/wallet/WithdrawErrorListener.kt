/*
 * Callback that receives an error as a ResultStatus plus message text.
 */
package app.wallet

interface WithdrawErrorListener {
  fun onError(withdrawErrorCode: ResultStatus, msg: String)
}
