/*
 * Forwards ad-load calls to an event logger. loadPlaceholderAd passes its arguments unchanged to
 * loadAd, which hands only the activity id, wallet params and timestamp to logger.log.
 */
package app.reward.dialog

import app.wallet.WalletPlaceholder
import eventbus.EventBus as EventLogger

object AdRequestHelper {
    /**
     * 将 activityUuid、params 和 timestamp 交给 logger 处理
     */
    @JvmStatic
    fun loadAd(
        prefix: String,
        suffix: String,
        adUuid: String,
        logger: EventLogger,
        activityUuid: String,
        params: WalletPlaceholder,
        timestamp: Long
    ) {
        logger.log(
            activityUuid,
            params,
            timestamp
        )
    }

    @JvmStatic
    fun loadPlaceholderAd(
        prefix: String,
        suffix: String,
        adUuid: String,
        logger: EventLogger,
        activityUuid: String,
        params: WalletPlaceholder,
        timestamp: Long
    ) = loadAd(prefix, suffix, adUuid, logger, activityUuid, params, timestamp)
}
