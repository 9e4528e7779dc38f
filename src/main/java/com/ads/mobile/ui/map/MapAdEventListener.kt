/*
 * Handles ad events for a map fragment and runs the follow-up work in the fragment's
 * lifecycleScope. A close releases the ad five seconds later, but only when it is an AdResource. A
 * failure immediately asks the fragment to load an ad again, and a result is checked, logged and
 * followed two seconds later by forwardLoadAd. Because the delayed steps run in lifecycleScope,
 * they are cancelled if the fragment's lifecycle is destroyed before their delay ends.
 */
package com.ads.mobile.ui.map

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdItem
import app.ads2.AdResource
import app.ads2.ParamChecker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger as AppLogger
import app.options.TextAppender
import strings.Strings

class MapAdEventListener(
    val mapFragment: MapFragment,
    val adFlyweight: AdItem
) : AdEventListener {

    override fun onAdClicked() {
        AppLogger.info(TextAppender.format(mapFragment, StringBuilder(), "", ""))
    }

    override fun onAdClosed() {
        AppLogger.debug(TextAppender.format(mapFragment, StringBuilder(), "", ""))
        // The smart cast to AdResource inside the coroutine works because adFlyweight is a
        // read-only val.
        if (adFlyweight is AdResource) {
            // Release the ad resource a while after it was closed
            mapFragment.lifecycleScope.launch {
                // If the scope is cancelled during these five seconds, close is never called on
                // the resource.
                delay(5000L)
                adFlyweight.close()
            }
        }
    }

    override fun onAdFailed(adError: AppError) {
        AppLogger.error(TextAppender.format(mapFragment, StringBuilder(), "", ""))
        // The reload is requested at once after each failure, with no delay in between.
        mapFragment.loadAdForSpace(Strings.decode("", ""))
    }

    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        AppLogger.verbose(TextAppender.format(mapFragment, StringBuilder(), "", ""))
        mapFragment.lifecycleScope.launch {
            // forwardLoadAd runs two seconds after the result, and only if the scope is still
            // active then.
            delay(2000L)
            mapFragment.forwardLoadAd(Strings.decode("", ""))
        }
    }
}
