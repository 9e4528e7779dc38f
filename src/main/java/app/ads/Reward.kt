/*
 * Names a reward and the amount granted for it.
 */
package app.ads

data class Reward(
    val rewardName: String,
    val rewardAmount: Int,
)
