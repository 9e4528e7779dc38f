/*
 * Open listener whose click, failure and close callbacks do nothing, while the result callback
 * only passes some values on.
 */
package app.ads2

import ads.error.AppError
import app.ads2.ParamChecker.checkParams

open class NoopAdListener : AdEventListener {
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // Only uuid, adId and requestId reach checkParams; slotId, platformId, price and
        // adActivityTime are ignored.
        checkParams("", "", uuid, "", "", adId, "", "", requestId)
    }

    override fun onAdClicked() {}

    override fun onAdFailed(adError: AppError) {}

    override fun onAdClosed() {}
}
