/*
 * Sends ad callbacks to the analytics tracker as named events. Each override picks an action name
 * and the fields to send, and report builds the property map and tracks it. Every event carries
 * slotId and modelId. uuid, the waterfall ids and the activity are never sent.
 */
package strings

import android.app.Activity
import app.analytics.EventTracker
import app.bridge.TrackListener

/**
 * 广告事件上报：把广告库的展示、点击、关闭、播放、奖励与错误回调转给统计系统。
 */
class AdEventReporter : TrackListener {

    /**
     * slotId and modelId go first, then the extras in the order given. If an extra reused one of
     * those keys, mapOf would keep the later value.
     */
    private fun report(action: String, slotId: Int, modelId: Int, vararg extra: Pair<String, Any>) {
        EventTracker.trackEvent(action, mapOf("slotId" to slotId, "modelId" to modelId, *extra))
    }

    override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) {
        // Only the slot and model are reported on show.
        report("ad_show", slotId, modelId)
    }

    override fun onAdClosed(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long,
        showActivity: Activity?, requestId: String
    ) {
        report("ad_close", slotId, modelId, "platformId" to platformId, "adId" to adId, "price" to price,
            "result" to result, "timeLength" to timeLength, "requestId" to requestId)
    }

    override fun onAdPlayFinish(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, timeLength: Long, requestId: String
    ) {
        // Finish reports timeLength but no result.
        report("ad_play_finish", slotId, modelId, "platformId" to platformId, "adId" to adId, "price" to price,
            "timeLength" to timeLength, "requestId" to requestId)
    }

    override fun onRewardVerify(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String
    ) {
        // The reward event leaves out timeLength and the content map.
        report("ad_reward", slotId, modelId, "platformId" to platformId, "adId" to adId, "price" to price,
            "result" to result, "requestId" to requestId)
    }

    override fun onAdClick(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int
    ) {
        report("ad_click", slotId, modelId, "platformId" to platformId, "adId" to adId, "price" to price)
    }

    override fun onAdPlayInterrupt(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, timeLength: Long, requestId: String
    ) {
        // Interrupt and play-close events leave out price.
        report("ad_play_interrupt", slotId, modelId, "platformId" to platformId, "adId" to adId,
            "timeLength" to timeLength, "requestId" to requestId)
    }

    override fun onAdPlayClose(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
        waterfallId: String, price: Int, result: Int, timeLength: Long
    ) {
        report("ad_play_close", slotId, modelId, "platformId" to platformId, "adId" to adId,
            "result" to result, "timeLength" to timeLength)
    }

    override fun onAdError(
        uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int,
        code0: Int, code1: Int, fullMessage: String
    ) {
        // Both codes are joined into one string, so code0 = 4 and code1 = 12 give "4,12". The
        // platform ad id is sent under adId.
        report("ad_error", slotId, modelId, "platformId" to platformId, "adId" to platformAdId,
            "code" to "$code0,$code1", "message" to fullMessage)
    }
}
