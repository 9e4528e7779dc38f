package app.wallet

typealias Content = TextContent

typealias Reply = ApiResponse
typealias WalletV2ListClickListener = WithdrawItemCallback
