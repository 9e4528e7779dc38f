/*
 * Adds withdraw to WalletManager, forwarding the optional error callback unchanged to withdrawAll.
 */
package app.reward.dialog

import app.wallet.WalletManager
import app.wallet.WithdrawErrorListener

internal fun WalletManager.withdraw(withdrawCallback: WithdrawErrorListener?) = withdrawAll(withdrawCallback)
