/*
 * Holds a count and an amount of money, which default to 8 and 128.
 */
package app.json

data class CountMoney(
    var count:Int=8,
    var money:Int=128,
)
