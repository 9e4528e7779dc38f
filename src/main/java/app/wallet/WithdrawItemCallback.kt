/*
 * Single-method callback that is handed a non-null withdraw item.
 */
package app.wallet

interface WithdrawItemCallback {
    fun onWithdrawItem(withdrawItemData: WithdrawItem)
}
