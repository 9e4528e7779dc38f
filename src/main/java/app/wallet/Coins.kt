/*
 * Holds a single integer count of coins as an immutable value.
 */
package app.wallet

data class Coins(
    val coinNum: Int
)
