/*
 * Holds three mutable state flows: coins and progress start at 0, and the maximum starts at
 * WalletManager.MAX_AD_COUNT. Every other property returns one of these same flow objects, so a
 * value written through any name is seen through all of them.
 */
package app.wallet

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** State of a "watch ads to unlock" dialog: the coins at stake, the ads watched and the ads needed. */
class RewardViewModel : ViewModel() {
    val coin = MutableStateFlow(0)
    val progress = MutableStateFlow(0)
    val maxProgress = MutableStateFlow(WalletManager.MAX_AD_COUNT)

    val coinFlow get() = coin
    val remain get() = progress
    val remainFlow get() = progress
    val progressFlow get() = progress
    val additional get() = maxProgress
    val totalFlow get() = maxProgress
    val maxFlow get() = maxProgress
}
