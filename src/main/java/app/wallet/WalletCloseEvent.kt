package app.wallet

/** Posted when the wallet screen closes. */
class WalletCloseEvent(val source: String)
