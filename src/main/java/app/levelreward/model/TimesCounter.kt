/*
 * Groups four integer counts: free, awarded, increase and pass times.
 */
package app.levelreward.model

data class TimesCounter(
    val freeTimes: Int,
    val awardedTimes: Int,
    val increaseTimes: Int,
    val passTimes: Int
)
