/*
 * Callbacks for an ad's outcome; failure and result have empty defaults, so an implementer must
 * supply only click and close.
 */
package app.ads2

import ads.error.AppError as AdError2

interface AdEventListener {
	fun onAdFailed(adError: AdError2) {}
	fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
	fun onAdClicked()
	fun onAdClosed()
}
