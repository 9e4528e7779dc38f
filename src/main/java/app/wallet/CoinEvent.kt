package app.wallet

/** Coins posted on the bus under a name (the task or screen they came from). */
data class CoinEvent(val name: String, val coin: Int)
