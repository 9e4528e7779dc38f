/*
 * Adapts the engine callbacks to the dialog's names. Clicks and failures pass straight through. A
 * result fires onAdShow and then onAdClose with the same ad fields, and onAdClosed does nothing,
 * so implementers see show and close together only when a result arrives.
 */
package app.reward

import ads.error.AppError

/** The show callback in the form the sign-in dialog writes it, handed on as the engine's AdEventListener. */
interface AdEventListener : app.ads2.AdEventListener {
    fun onAdShow()

    fun onAdClick()

    fun onAdError(adError: AppError)

    fun onAdClose(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String)

    override fun onAdClicked() = onAdClick()

    override fun onAdFailed(adError: AppError) = onAdError(adError)

    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        onAdShow()
        onAdClose(uuid, slotId, platformId, adId, price, adActivityTime, requestId)
    }

    override fun onAdClosed() {}
}
