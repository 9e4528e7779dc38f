/*
 * Every event is a no-op by default. A click is forwarded from onAdClicked to the open onAdClick,
 * so subclasses may override either.
 */
package com.ads.mobile.ui.map

import ads.error.AppError
import app.ads2.AdEventListener

// The map tab's ad callbacks: each page overrides only what it reports
open class MapFragmentAdCallback : AdEventListener {
    open fun onAdClick() {}

    override fun onAdClicked() = onAdClick()

    override fun onAdClosed() {}

    override fun onAdFailed(adError: AppError) {}

    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
}
