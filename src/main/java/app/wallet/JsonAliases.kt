package app.wallet

typealias Content = TextContent

typealias Reply = ApiResponse
