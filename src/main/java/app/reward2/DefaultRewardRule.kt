/*
 * Fixed reward schedule for RewardRule. Per-task rewards fall in tiers as the completed count
 * grows, each with a small random bonus, and the other values are constants.
 */
package app.reward2

object DefaultRewardRule : RewardRule {

    override fun getRewardByCount(completeTaskNum: Int): Int {
        return when {
            // Within a tier the reward drops as the count rises. Count 0 gives 1700 + 80 + 0..10,
            // so 1780 to 1790, and count 8 gives 1700 to 1710.
            completeTaskNum < 9 -> 1700 + (8 - completeTaskNum) * 10 + (0..10).random()
            completeTaskNum < 14 -> 1100 + (13 - completeTaskNum) * 10 + (0..10).random()
            completeTaskNum < 18 -> 600 + (17 - completeTaskNum) * 5 + (0..10).random()
            completeTaskNum < 25 -> 400 + (24 - completeTaskNum) * 8 + (0..5).random()
            completeTaskNum < 39 -> 200 + (38 - completeTaskNum) * 4 + (0..3).random()
            // The modulo makes this tier cycle: count 38 gives 50 + 0, and count 39 gives 50 + 9.
            completeTaskNum < 89 -> 50 + ((88 - completeTaskNum) % 10) + (0..1).random()
            completeTaskNum < 159 -> 10 + ((158 - completeTaskNum) % 10) + (0..1).random()
            else -> 1
        }
    }

    override fun getCompetedReward(isFirst: Boolean): Int {
        return 8888
    }

    override fun getRewardRate(): Float = 100f

    override fun getMultiplier(): Int = 1

    override fun getLimit(): Int = 50000
}
