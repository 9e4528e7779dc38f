/*
 * Shows ads on a map screen. Each of two load listeners takes a loaded ad and records the load
 * through EventTracker. If the fragment is still attached to an activity, the listener then
 * preloads slot 1020 and shows the ad in the binding's ad container. Each shown ad gets an
 * AdEventListener that reports clicks, closes, errors and shows to EventTracker, with the event
 * text built by TextAppender from the fragment. A suspend helper waits and then refreshes the ad
 * through adHelper, and a factory object builds a fixed LocationOption on each call.
 */
package com.ads.mobile.ui.map

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.options.AppServices
import app.options.TextAppender
import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay
import app.map2.LocationOption

class MapFragment : Fragment() {
    /**
     * Suspends without blocking the thread, so it must be called from a coroutine. If that
     * coroutine is cancelled during the 300 ms delay, updateAd is never reached.
     */
    private suspend fun delayedMapUpdate() {
        delay(300)
        // The ad type is read after the delay, so a value changed during the wait is the one
        // passed to updateAd.
        adHelper.updateAd(AppServices.instance.adType, 10f.toFloat())
    }

    /**
     * This object is typed as () -> LocationOption, so it can be passed wherever such a function
     * is expected. Each invoke call builds a new LocationOption rather than returning a shared
     * one.
     */
    object AdRequestConfigFactory: () -> LocationOption {
        override fun invoke(): LocationOption {
            return LocationOption(
                showMarker = false,
                enableZoom = true,
                enableScroll = true,
                enableRotate = true,
                overlayImageRes = 1000
            )
        }

    }

    /**
     * Holds a strong reference to the fragment, which stays reachable for as long as whatever
     * keeps this listener keeps it.
     */
    private class RewardAdLoadListener(private val mapFragment: MapFragment) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: LoadedAd) {
            EventTracker.instance.trackAdLoad(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
            // activity is null once the fragment is detached. In that case the preload and show
            // are skipped, and only the load event above is recorded.
            mapFragment.activity?.let { activity ->
                AdSlotManager.lazyInstance.preload(1020)
                // The ad is shown with the host activity and placed in the fragment's ad
                // container, and this happens only while an activity is present.
                adFlyweight.show12(
                    activity,
                    mapFragment.binding.adContainer,
                    object : AdEventListener {
                        override fun onAdClick() {
                            EventTracker.instance.trackAdClick(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }

                        override fun onAdClose() {
                            EventTracker.instance.trackAdClose(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }

                        override fun onAdError(error: AppError) {
                            EventTracker.instance.trackAdFailed(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }

                        override fun onAdShow(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // Of the show callback's values, only uuid, adId and requestId are
                            // passed on. slotId, platformId, price and adActivityTime are not used
                            // here.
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
                            // The show result is tracked after the parameter check, so that check
                            // runs first for every show event.
                            EventTracker.instance.trackAdResult(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }
                    }

                )
            }
        }

        override fun onAdFailed() {
            EventTracker.instance.trackAdLoad(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
        }
    }

    /**
     * Repeats RewardAdLoadListener step for step, including the slot 1020 preload, so any change
     * to one flow needs the same edit in the other.
     */
    private class PlacementAdLoadListener(private val mapFragment: MapFragment) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: LoadedAd) {
            EventTracker.instance.trackAdLoad(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
            // Same detach guard as the reward flow: with no activity, nothing is shown or
            // preloaded.
            mapFragment.activity?.let { activity ->
                AdSlotManager.lazyInstance.preload(1020)
                adFlyweight.show12(
                    activity,
                    mapFragment.binding.adContainer,
                    object : AdEventListener {
                        override fun onAdClick() {
                            EventTracker.instance.trackAdClick(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }

                        override fun onAdClose() {
                            EventTracker.instance.trackAdClose(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }

                        override fun onAdError(error: AppError) {
                            EventTracker.instance.trackAdFailed(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }

                        override fun onAdShow(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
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
                            EventTracker.instance.trackAdResult(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
                        }
                    }

                )
            }
        }

        override fun onAdFailed() {
            EventTracker.instance.trackAdLoad(TextAppender.appendInfo(mapFragment, StringBuilder(), "", ""))
        }
    }

}
