/*
 * Contract for reward schedules. TaskRewardHandler reads all its values from RemoteRewardRule.
 */
package app.reward2

interface RewardRule {
    fun getRewardByCount(completeTaskNum: Int): Int
    fun getCompetedReward(isFirst: Boolean): Int
    fun getRewardRate(): Float
    fun getMultiplier(): Int
    fun getLimit(): Int
}
