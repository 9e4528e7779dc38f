package app.wallet

typealias Content = TextContent

typealias Reply = ApiResponse

typealias WalletV2ListClickListener = WithdrawItemCallback

typealias WithdrawItemData = WithdrawItem

typealias WalletItemData = WithdrawItem

typealias WalletItem = CoinState

typealias CoinRewardFloatDialog = WithdrawItem
