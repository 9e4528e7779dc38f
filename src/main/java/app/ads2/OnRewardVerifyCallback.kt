/*
 * Single-method callback for reward verification, installed through RewardVerifiable.
 */
package app.ads2

interface OnRewardVerifyCallback {
    fun onRewardVerified()
}
