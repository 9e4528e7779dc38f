/*
 * Callback with argument-free success and failure outcomes for implementers to handle.
 */
package app.wallet

interface WalletCallback {
    fun onSuccess()
    fun onFailed()
}
