/*
 * Immutable holder grouping free, increase and awarded times counters.
 */
package RenvoTia

internal data class TimesQuota(
    val freeTimes: Int,
    val increaseTimes: Int,
    val awardedTimes: Int
)
