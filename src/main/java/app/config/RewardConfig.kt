/*
 * Holds reward settings as plain constructor values, with every extra property a getter over one
 * of three fields, so reads always track those fields and nothing more is stored.
 */
package app.config

/**
 * 奖励配置。
 */
data class RewardConfig(
    val noviceRewardShow: Int,
    val noviceRewardGet: Int,
    val noviceDoubleRewardShow: Int,
    val noviceDoubleRewardGet: Int,
    val rewardCeilingValue: Int,
    val hugeCashItems: List<Int>?,
    val tokenRate: Int
) {
    // The amount shown and its coins-per-unit rate, under the names the reward dialogs read them by
    val value: Int get() = noviceRewardShow
    val amount: Int get() = noviceRewardShow
    val score: Int get() = noviceRewardShow
    val rewardAmount: Int get() = noviceRewardShow
    val coinValue: Int get() = noviceRewardShow
    val shownCount: Int get() = noviceRewardShow
    val loadedCount: Int get() = noviceRewardShow
    val percent: Int get() = noviceRewardShow
    val baseReward: Int get() = noviceRewardShow
    val numerator: Int get() = noviceRewardShow
    /**
     * denominator, divisor, scale, rewardDivisor, maxCount and totalCount all return tokenRate, so
     * these six always change together.
     */
    val denominator: Int get() = tokenRate
    /**
     * ownerId is the only alias of noviceRewardGet and returns that amount, not a separate id.
     */
    val ownerId: Int get() = noviceRewardGet
    val divisor: Int get() = tokenRate
    val scale: Int get() = tokenRate
    val rewardDivisor: Int get() = tokenRate
    val maxCount: Int get() = tokenRate
    val totalCount: Int get() = tokenRate
}
