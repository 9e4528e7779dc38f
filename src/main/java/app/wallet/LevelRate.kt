/*
 * Pairs a rate string with id and num, exposed as level and count.
 */
package app.wallet

data class LevelRate(
    val id: Int,
    val num: Int,
    val rate: String
) {
    val level get() = id
    val count get() = num
}
