/*
 * Shows a map view for a location passed in the launching intent, lists one drive route per
 * strategy in a three-column grid with a single route marked selected, and may place an ad in the
 * same container. setupContent attaches the map view, pins it to all four parent edges, wires the
 * adapter and click handling, then requests routes whose results arrive through listeners and are
 * added on the UI thread. The lazily created map view receives each activity lifecycle callback
 * after the superclass handles it. About two seconds after reaching CREATED, slot 1020 is loaded
 * when readiness passes and neither ad-free check holds.
 */
package com.ads.mobile.ui.map

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads2.AdDisplay as AdFlyweight
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import adui.DeviceState
import app.analytics.EventTracker as Analytics
import app.config.BaseSearchActivity
import app.config.StringViewModel as CommonViewModel
import app.config.GridSpacingItemDecoration
import app.config.OnItemClickListener as ItemClickCallback
import databinding.ActivityMapBinding
import app.map2.LocationInfo
import app.map2.fromJson
import app.map2.RouteListener
import app.map2.RouteResult
import app.map2.TYPES
import app.map2.MapOptions
import app.map2.MapViewHost
import app.options.AppServices
import app.options.ItemAdapter2
import app.options.SelectableItem as OptionItem
import app.readiness.ReadinessChecker
import app.reward.dialog.AdFreeChecker
import strings.StringDecoder
import app.window.WindowHelper
import com.app.mobile.ui.core.R as CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapActivity : BaseSearchActivity() {
    override val viewModel: CommonViewModel by viewModels()
    override val binding: ActivityMapBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMapBinding.inflate(layoutInflater)
    }

    val adapter: ItemAdapter2 by lazy {
        ItemAdapter2(this)
    }
    /**
     * Built on first access; the same instance is then attached to the layout and gets every
     * forwarded lifecycle call.
     */
    val adView: MapViewHost by lazy {
        AppServices.service.createMapView(
            this, MapOptions(true, true, false, false, false, false, false, R.drawable.helpdesk_icon_g_map),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Parsed on first use in setupContent; the non-null assertion throws if fromJson returns null.
     */
    val intentRequest: LocationInfo by lazy {
        fromJson(intent.getStringExtra(StringDecoder.decode("", "")))!!
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun setupContent() {
        WindowHelper.enableEdgeToEdge(this, true)
        binding.closeButton.setOnClickListener {
            Analytics.hybridTracking(StringDecoder.decode("", ""))
            finish()
        }

        binding.container.addView(adView.view)

        // The clone copies the container's current constraints, so the four connects only add
        // edges; joining top, bottom, start and end to the parent makes the map fill the container
        // once applyTo runs.
        val cs = ConstraintSet()
        cs.clone(binding.container)
        cs.connect(adView.view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        cs.connect(
            adView.view.id, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
        )
        cs.connect(adView.view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(
            adView.view.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        cs.applyTo(binding.container)

        // Set up the RecyclerView
        binding.recyclerView.adapter = adapter
        val spacingInPixels =
            resources.getDimension(CoreR.dimen.grid_spacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3, spacingInPixels, spacingInPixels, false,
            )
        )

        adapter.itemClickListener = object : ItemClickCallback<OptionItem> {
            override fun accept(t: OptionItem) {
                Analytics.hybridTracking(StringDecoder.decode("", ""))
                // Move the selection from the currently selected item to the clicked one
                val selectedItem = adapter.items.firstOrNull { it.selected }
                // Only a switch between two different items changes anything: clicking the item
                // already selected, or clicking when nothing is selected, leaves every flag as it
                // was.
                if (selectedItem != t && selectedItem != null) {
                    selectedItem.selected = false
                    t.selected = true
                    // Refreshes every row, since both the old and the new selection changed.
                    adapter.notifyDataSetChanged()
                }
            }

        }
        // One drive route per strategy from the current point to the place, the first one selected
        TYPES.forEach { type ->
            AppServices.service.overlay.planDriveRoute(this, AppServices.service.point, intentRequest, type, object : RouteListener {
                override fun onRouteResult(routeResult: RouteResult) {
                    // The emptiness check runs inside the UI-thread block, so only the first
                    // result to arrive is selected; with three strategies, the first of three
                    // callbacks gets true and the others false, whatever order they come in.
                    runOnUiThread { adapter.addItem(OptionItem(routeResult, adapter.items.isEmpty())) }
                }
            })
        }
        // After a short delay, load the ad for slot 1020 when ads are allowed
        lifecycleScope.launch {
            // The block restarts each time the lifecycle reaches CREATED and is cancelled on
            // destroy, so a destroy during the two-second delay skips the load.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                delay(2000)
                if (ReadinessChecker.checkReady() && !DeviceState.isAdFree() && !AdFreeChecker.isAdFree()) {
                    AdSlotManager.lazyInstance.loadAd(1020, listener = FirstAdPart2(), scope = lifecycleScope)
                }
            }
        }


    }

    inner class FirstAdPart2 : AdLoadListener {
        override fun onAdLoaded(ad: AdFlyweight) {
            // The load can finish after the activity starts finishing, so nothing is shown into a
            // closing window.
            if (isFinishing || isDestroyed) return
            ad.show(this@MapActivity, binding.container, null)
            // Counted only after show has been called on a live activity.
            AdSlotManager.lazyInstance.recordImpression(1020)
        }

        /**
         * A failed load leaves the screen without an ad.
         */
        override fun onAdFailed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        adView.onStart()
    }

    override fun onResume() {
        super.onResume()
        adView.onResume()
    }

    override fun onPause() {
        super.onPause()
        adView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map state is written into the same bundle that onCreate later hands back to the map
        // view.
        adView.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        adView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        adView.onDestroy()
    }
}
