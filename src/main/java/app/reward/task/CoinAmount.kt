/*
 * Wraps a coin count, readable as coinNumValue or getCoinNum.
 */
package app.reward.task

data class CoinAmount(@get:JvmName("coinNumValue") val coinNum: Int) {
    fun getCoinNum(): Int = coinNum
}
