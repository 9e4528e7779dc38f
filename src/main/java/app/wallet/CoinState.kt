/*
 * Holds a coin amount, a mutable remaining count and optional task progress.
 */
package app.wallet

data class CoinState(
    val coin: Int,
    var remain: Int,
    val additional: TaskProgress?
)
