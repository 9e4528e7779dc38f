/*
 * Holds a nullable coin count, a list of coin states and an update-time string.
 */
package app.wallet

data class CoinResult(val coin: Int?, val items: List<CoinState?>?, val updateTime: String?)
