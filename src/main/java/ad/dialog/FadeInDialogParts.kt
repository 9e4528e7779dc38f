/*
 * Forwarders: zeroPad delegates to FirstTaskManager.zeroPad, and loadAd passes every argument
 * unchanged to AdRequestHelper.loadAd.
 */
package ad.dialog

import app.reward.dialog.AdRequestHelper
import app.wallet.WalletPlaceholder
import eventbus.EventBus

object NumberPlaceholder {
    fun zeroPad(length: Int): String = FirstTaskManager.zeroPad(length)
}

fun FirstTaskManager.loadAd(
    prefix: String, suffix: String, adUuid: String, logger: EventBus,
    activityUuid: String, params: WalletPlaceholder, timestamp: Long
) = AdRequestHelper.loadAd(prefix, suffix, adUuid, logger, activityUuid, params, timestamp)
