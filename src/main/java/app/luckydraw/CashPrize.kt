/*
 * One prize cell's cash amount and enabled flag; enabled simply mirrors enable.
 */
package app.luckydraw

data class CashPrize(
    val cashNum: Int,
    val enable: Boolean
) {
    val enabled: Boolean get() = enable
}
