/*
 * Alternate names for wallet types; an alias is the same type, so no conversion is needed.
 */
package app.wallet

typealias Content = TextContent

typealias Reply = ApiResponse

typealias WalletV2ListClickListener = WithdrawItemCallback

typealias WithdrawItemData = WithdrawItem

typealias WalletItemData = CoinState

typealias WalletItem = CoinState

typealias CoinRewardFloatDialog = WithdrawItem
