/*
 * Callback interface for ad events: show, click, play finish, interrupt and close, reward
 * verification, close and error. Implementations are handed in through
 * GatherConfig.Builder.setTrackListener. Every method except onAdShow carries uuid, slotId,
 * modelId and platformId, which lets separate events for one ad be matched.
 */
package app.bridge

import android.app.Activity

interface TrackListener {
    /**
     * Receives only slot and model ids and an activity that may be null, with no uuid.
     */
    fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?)

    /**
     * requestId arrives on onAdClosed, onAdPlayFinish, onRewardVerify and onAdPlayInterrupt, but
     * not on onAdClick, onAdPlayClose or onAdError.
     */
    fun onAdClosed(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    )

    fun onAdPlayFinish(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * contentMap is nullable and untyped, so implementations must check keys and values
     * themselves.
     */
    fun onRewardVerify(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    )

    fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    )

    fun onAdPlayInterrupt(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    fun onAdPlayClose(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    )

    /**
     * Uses platformAdId instead of adId, has no waterfall fields, and reports two integer codes
     * with a message.
     */
    fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    )
}
