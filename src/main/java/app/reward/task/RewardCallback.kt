/*
 * Receives either an error code with message, or a coin reward.
 */
package app.reward.task

interface RewardCallback {

    fun onError(code: Int, message: String)

    fun onReward(rewardCoinNumber: Long)
}
