/*
 * Reward rule built on remote settings from AppConfigManager, where any zero setting falls back to
 * a built-in default. TaskManager's done flag decides how the first completion reward is split.
 */
package app.reward2

import app.config.AppConfigManager
import app.reward.task.TaskManager

object RemoteRewardRule : RewardRule {

    override fun getRewardRate(): Float = AppConfigManager.getSettings().tokenRate.toFloat().takeIf { it != 0f } ?: 100f

    override fun getCompetedReward(isFirst: Boolean): Int = if (isFirst) {
        if (TaskManager.isTaskDone()) {
            AppConfigManager.getSettings().noviceRewardGet.takeIf { it != 0 } ?: 1332
        } else {
            val base = AppConfigManager.getSettings().noviceRewardGet.takeIf { it != 0 } ?: 1332
            val competed = AppConfigManager.getSettings().noviceDoubleRewardGet.takeIf { it != 0 } ?: 666
            // While the task is not done, the first reward is the base minus the double reward,
            // which is 1332 - 666 = 666 with the defaults.
            base - competed
        }
    } else {
        AppConfigManager.getSettings().noviceDoubleRewardGet.takeIf { it != 0 } ?: 666
    }

    /**
     * A new random value on each call, from 1 to 10 inclusive.
     */
    override fun getMultiplier(): Int = (1..10).random()

    override fun getLimit(): Int = AppConfigManager.getSettings().rewardCeilingValue.takeIf { it != 0 } ?: 5000

    override fun getRewardByCount(completeTaskNum: Int): Int {
        // Takes the headroom between the ceiling and the novice reward, scales it by tier and
        // divides by 1000. With the defaults, 5000 - 1332 = 3668, so count 0 yields 3668 * 133 /
        // 1000 = 487.
        val sum = (getLimit() - (AppConfigManager.getSettings().noviceRewardGet.takeIf { it != 0 } ?: 1332)).let {
            when {
                completeTaskNum < 3 -> it * 133
                completeTaskNum < 6 -> it * 73
                completeTaskNum < 10 -> it * 28
                completeTaskNum < 14 -> it * 13
                completeTaskNum < 18 -> it * 5
                completeTaskNum < 22 -> it
                else -> return 1
            }
        }
        return (sum / 1000f).toInt()
    }
}
