package app.reward.task

data class CoinAmount(private val coinNum: Int) {
    fun getCoinNum(): Int = coinNum
}
