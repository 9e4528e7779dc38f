package adui

import app.wallet.WalletManager

/** Whether the home page owes the reward popup (the Placeholder event) on its next resume: nothing in the app raises it. */
val WalletManager.placeholderEnabled: Boolean get() = false
