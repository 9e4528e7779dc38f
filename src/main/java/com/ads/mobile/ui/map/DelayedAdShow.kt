/*
 * Waits one second, then shows an ad in the map fragment's ad container and handles its events.
 * Clicks and closes are logged and a failure is reported. A result has its parameters checked and
 * is logged, then a boolean preference is set to false and PoiListActivity is opened.
 */
package com.ads.mobile.ui.map

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdItem
import app.ads2.ParamChecker
import android.content.Intent
import kotlinx.coroutines.delay
import app.logging.Logger as AppLogger
import options.PoiSearchActivity as PoiListActivity
import app.options.TextAppender
import app.store.Prefs
import app.context.ToastHelper as ErrorReporter
import strings.Strings
import app.context.ToastHelper

// Shows the ad after a 1-second delay
suspend fun showDelayedAd(mapFragment: MapFragment, adToShow: AdItem) {
    // This suspends rather than blocks, so if the calling coroutine is cancelled within this
    // second the ad is never shown.
    delay(1000L)
    // requireActivity throws if the fragment is no longer attached to an activity once the delay
    // ends.
    adToShow.show(mapFragment.requireActivity(), mapFragment.binding.adContainer, object : AdEventListener {
        override fun onAdClicked() {
            AppLogger.info(TextAppender.format(mapFragment, StringBuilder(), "", ""))
        }

        override fun onAdClosed() {
            AppLogger.debug(TextAppender.format(mapFragment, StringBuilder(), "", ""))
        }

        override fun onAdFailed(adError: AppError) {
            ErrorReporter.report("", "", ToastHelper)
        }

        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            AppLogger.verbose(TextAppender.format(mapFragment, StringBuilder(), "", ""))
            // The flag is written before the new activity is started, so it is already false when
            // that screen opens.
            Prefs.instance().putBoolean(Strings.decode("", ""), false)
            val intent = Intent(mapFragment.requireActivity(), PoiListActivity::class.java)
            mapFragment.startActivity(intent)
        }
    })
}
