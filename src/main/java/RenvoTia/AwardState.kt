/*
 * Pairs an award's status code with the free-times threshold it needs.
 */
package RenvoTia

internal data class AwardState(
    val status: Int,
    val needTimes: Int
)
