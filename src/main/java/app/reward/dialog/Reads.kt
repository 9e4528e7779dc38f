package app.reward.dialog

import JallaRo.UserManager
import app.config.ActivityTracker
import app.wallet.WalletManager
import app.wallet.WithdrawErrorListener

internal val WalletManager.rate get() = rateFlow

internal fun WalletManager.withdraw(withdrawCallback: WithdrawErrorListener?) = withdrawAll(withdrawCallback)

internal fun UserManager.getAdCount(): Int = adCount

internal val ActivityTracker.current get() = currentActivity
