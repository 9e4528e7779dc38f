/*
 * Handles the result of a shown ad for CoinRewardFragment. After the parameters are checked, it
 * cancels the host's pending request and shows a hint. It then reports a task that carries the
 * ad's details as an AdEvent, and asks AdRequestHelper to load a further ad with a new
 * WalletPlaceholder and a service taken from ServiceLocator. A failed ad only reports through
 * ErrorReporter, and closing or clicking does nothing.
 */
package app.wallet

import ads.error.AppError as AdLoadError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.model.AdEvent
import app.reward.dialog.AdRequestHelper
import app.reward.task.TaskManager
import eventbus.EventBus as AppService
import eventbus.EventBus as ServiceLocator
import app.context.ToastHelper as ErrorReporter
import strings.StringDecoder
import app.context.ToastStyle as DefaultStyle

class AdEventCallback(
    private val fragment: CoinRewardFragment
) : AdEventListener {
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // The check runs before any side effect, with uuid, adId and requestId in their fixed
        // argument slots.
        ParamChecker.checkParams(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        fragment.requestHostCancel()
        fragment.showHintText(StringDecoder.decode("", ""))
        // AdEvent receives the six ad values in the order they arrived; requestId is not part of
        // it.
        TaskManager.instance.reportTask(
            StringDecoder.decode("", ""),
            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val placeholder = WalletPlaceholder()
        val service = ServiceLocator.instance.get(AppService::class.java)
        // The placeholder's class name goes into both the third and fifth arguments of loadAd.
        val name = WalletPlaceholder::class.java.name
        AdRequestHelper.loadAd(
            "",
            "",
            name,
            service,
            name,
            placeholder,
            0L
        )
    }

    override fun onAdFailed(adError: AdLoadError) {
        ErrorReporter.report("", "", DefaultStyle)
    }

    override fun onAdClosed() {}
    override fun onAdClicked() {}
}
