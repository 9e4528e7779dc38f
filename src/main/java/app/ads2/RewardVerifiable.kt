/*
 * Lets an object accept an OnRewardVerifyCallback through a single setter.
 */
package app.ads2

interface RewardVerifiable {

    fun setOnRewardVerifyCallback(onRewardVerifyCallback: OnRewardVerifyCallback)
}
