/*
 * Names the three award status codes: 0, 1 and 2.
 */
package RenvoTia

internal object AwardStatus {
    const val STATUS_LOCKED = 0
    const val STATUS_AVAILABLE = 1
    const val STATUS_RECEIVED = 2
}
