/*
 * Immutable holder for remaining, increase and remaining-awarded times counters.
 */
package RenvoTia

internal data class RemainQuota(
    val remainderTimes: Int,
    val increaseTimes: Int,
    val remainderAwardedTimes: Int
)
