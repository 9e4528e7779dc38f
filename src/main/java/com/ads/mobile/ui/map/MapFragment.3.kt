/*
 * Shows the map screen and asks for an ad once its view exists. When the ad loads, the load is
 * reported to analytics. The ad is then shown in the binding's ad container, but only if an
 * activity is current and the view still exists. Clicks, closes and results from the shown ad go
 * to analytics; a result is also sent to the reporter and clears a stored flag.
 */
package com.ads.mobile.ui.map

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdLoader
import ads.error.AppError as AdError
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker as AdReporter
import app.ads2.AdEventListener as AdShowListener
import app.analytics.EventTracker as Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.b.w.mobile.databinding.FragmentMapBinding
import app.config.ActivityTracker
import app.options.TextAppender
import app.store.Prefs as AppStores
import strings.Strings

class MapFragment : Fragment() {

    private var _binding: FragmentMapBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so asynchronous callbacks must
     * test _binding rather than use this accessor.
     */
    private val binding get() = _binding!!

    private val viewModel: MapViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startClaimedAdLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding after the view is destroyed releases the views and makes the ad
        // callback skip showing.
        _binding = null
    }

    private fun startClaimedAdLoading() {
        AdLoader.load(this, object : AdLoadListener {

            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                Analytics.trackAdLoaded(TextAppender.build(this@MapFragment, StringBuilder(), "", ""))

                // The ad is only shown while an activity is in the foreground
                val activity = ActivityTracker.getInstance().currentActivity
                // The load callback may arrive after onDestroyView, so the _binding check guards
                // the binding read two lines below.
                if (activity != null && _binding != null) {
                    // Captured once so the nested show listener can pass the fragment to
                    // TextAppender.build.
                    val fragment = this@MapFragment
                    val container = fragment.binding.adContainer
                    adFlyweight.show(activity, container, object : AdShowListener {
                        override fun onAdClicked() {
                            Analytics.trackAdInteraction(TextAppender.build(fragment, StringBuilder(), "", ""))
                        }

                        override fun onAdClosed() {
                            Analytics.trackAdInteraction(TextAppender.build(fragment, StringBuilder(), "", ""))
                        }

                        // Show failures are ignored, leaving the container as it was.
                        override fun onAdFailed(adError: AdError) {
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
                            // Of the result's fields, only uuid, adId and requestId reach the
                            // reporter; slotId, platformId, price and adActivityTime are not used.
                            AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                            Analytics.trackAdResult(TextAppender.build(fragment, StringBuilder(), "", ""))
                            // A result always writes false for this key, so the flag stays cleared
                            // after any shown ad reports back.
                            AppStores.getInstance().setFlag(Strings.decode("", ""), false)
                        }
                    })
                }
            }

            // A failed load is neither reported nor retried, so the container stays empty.
            override fun onAdFailed() {
            }
        })
    }
}
