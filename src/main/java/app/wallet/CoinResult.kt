package app.wallet

data class CoinResult(val coin: Int?, val list: List<CoinState>?, val updateTime: String?)
