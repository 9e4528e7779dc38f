/*
 * Callback contract with a single onReward notification.
 */
package app.reward.dialog

/**
 * 奖励监听器接口
 */
interface RewardListener {
    fun onReward()
}
