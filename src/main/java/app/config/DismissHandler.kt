/*
 * Receives a possibly null CoinRewardFloatDialog through handleItemClick.
 */
package app.config

import app.wallet.CoinRewardFloatDialog

interface DismissHandler {
    fun handleItemClick(item: CoinRewardFloatDialog?)
}
