/*
 * Nested listener classes report a map fragment's ad loading, display and interaction events to
 * analytics. MapAdLoadListener handles a load result: on success it records the load, calls
 * preloadAd(1020) and shows the ad in the fragment's adContainer, with MapAdCallbacks receiving
 * that ad's later events. ReloadAdCallbacks and ScheduledReloadAdCallbacks build their analytics
 * key from the fragment's screenName, an underscore and a given ad key. ScheduledReloadAdCallbacks
 * also starts another load five seconds after its ad is closed.
 */
package com.ads.mobile.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ads.error.AppError
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.analytics.EventTracker as Analytics
import web.shell.AdKeyBuilder
import app.options.TextAppender
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapFragment : Fragment() {

    /**
     * Holds the fragment so each callback can build its analytics key from it and reach its
     * activity and binding.
     */
    class MapAdLoadListener(private val mapFragment: MapFragment) : AdLoadListener{
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // The key comes from AdKeyBuilder.appendInfo with a fresh StringBuilder, built the
            // same way for a successful and a failed load.
            Analytics.trackAdLoad(AdKeyBuilder.appendInfo(mapFragment, StringBuilder(), "", ""))
            //show loaded ad
            mapFragment.activity?.let { activity->
                AdSlotManager.getLazyInstance().preloadAd(1020)
                // Runs only inside the activity null check, so neither the preload nor the display
                // happens once the fragment has no activity.
                adFlyweight.getAd12(activity, mapFragment.binding.adContainer, MapAdCallbacks(mapFragment))
            }
        }

        override fun onAdFailed() {
            Analytics.trackAdLoad(AdKeyBuilder.appendInfo(mapFragment, StringBuilder(), "", ""))
        }

        /**
         * Every event here builds its key with AdKeyBuilder.appendInfo from the fragment alone,
         * unlike the other two classes, which use an ad key.
         */
        class MapAdCallbacks(private val mapFragment:MapFragment) : AdEventListener {
            override fun onAdClosed() {
                Analytics.trackAdClose(AdKeyBuilder.appendInfo(mapFragment, StringBuilder(), "", ""))
            }

            override fun onAdFailed(adError: AppError) {
                Analytics.trackAdFailure(AdKeyBuilder.appendInfo(mapFragment, StringBuilder(), "", ""))
            }

            override fun onAdResult(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // Only uuid, adId and requestId reach checkParams, in the third, sixth and ninth
                // positions, with empty strings elsewhere.
                ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                Analytics.trackAdResult(AdKeyBuilder.appendInfo(mapFragment, StringBuilder(), "", ""))
            }

            override fun onAdClicked() {
                Analytics.trackAdClick(AdKeyBuilder.appendInfo(mapFragment, StringBuilder(), "", ""))
            }
        }
    }

    /**
     * With screenName "map" and adKey "banner", the builder holds "map_" before
     * TextAppender.appendKey adds the ad key to it.
     */
    class ReloadAdCallbacks(
        private val mapFragment: MapFragment,
        private val adKey: String
    ) : AdEventListener {
        override fun onAdClosed() {
            Analytics.trackAdClose(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
        }

        override fun onAdFailed(adError: AppError) {
            Analytics.trackAdFailure(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
        }

        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            Analytics.trackAdResult(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
        }

        override fun onAdClicked() {
            Analytics.trackAdClick(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
        }
    }
    /**
     * Reports events like ReloadAdCallbacks but also schedules a new load when the ad is closed.
     */
    class ScheduledReloadAdCallbacks(
        private val mapFragment: MapFragment,
        private val adKey: String
    ) : AdEventListener {
        override fun onAdClosed() {
            Analytics.trackAdClose(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
            // reload the ad a while after it was closed
            mapFragment.lifecycleScope.launch {
                // The coroutine runs in the fragment's lifecycleScope, so if that lifecycle is
                // destroyed within these 5000 ms the coroutine is cancelled and forwardLoadDelayed
                // is not called.
                delay(5000)
                mapFragment.forwardLoadDelayed()
            }
        }

        override fun onAdFailed(adError: AppError) {
            // A failure only records analytics, so no reload is scheduled on this path.
            Analytics.trackAdFailure(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
        }

        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            Analytics.trackAdResult(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
        }

        override fun onAdClicked() {
            Analytics.trackAdClick(TextAppender.appendKey(StringBuilder().append(mapFragment.screenName).append('_'), adKey, "", ""))
        }
    }

}
