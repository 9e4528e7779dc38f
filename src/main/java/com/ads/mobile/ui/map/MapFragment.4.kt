/*
 * Hosts a map view from AppServices inside binding.mapContainer, forwards the fragment lifecycle
 * to it, and requests location so the first fix moves the camera. Taps on the location, cycle,
 * zoom and list controls go through permission checks, map-type cycling, and PoiSearchActivity
 * launches, and several of them also start an ad load through AdSlotManager. The allowed-ads and
 * ad-free checks, together with Prefs flags, decide which placement ids load. State is kept in
 * fields: locationReceived tells the network fallback whether a real fix already arrived,
 * mapTypeIndex drives cycling, and permissionDialog is reused across requests. onCreate must touch
 * permissionLauncher and create the map view before setupViews attaches that view.
 */
package com.ads.mobile.ui.map

import app.reward.dialog.AdFreeChecker
import web.shell.AdKeyBuilder
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdDisplay as AdObject
import anim.AdContainerView
import app.analytics.EventTracker
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bridge.AppContextHolder
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import app.config.ActivityCallback
import app.config.BaseBindingFragment
import app.config.OnItemClickListener
import app.channel.ChannelManager
import com.app.mobile.ui.core.getAdChannel
import com.b.w.mobile.ui.map.core.MapType
import com.b.w.mobile.ui.map.core.MapTypes
import databinding.MapBinding
import dialogstate.DialogHolder
import com.app.mobile.ui.core.createAppDialog
import com.app.mobile.ui.core.showTimedPrompt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger as LogFactory
import app.map2.LocationCallback
import app.map2.LocationInfo
import app.map2.LocationOption
import app.map2.LocationUtils
import app.map2.MapOptions
import app.map2.MapViewHost
import app.options.AppServices
import app.options.OptionItem
import app.options.ImageItemAdapter
import options.PoiSearchActivity
import app.options.PromptDialogFragment
import app.options.TextAppender
import app.store.Prefs
import app.params.PureRequestClient
import app.context.ToastHelper as ErrorReporter
import app.reward.dialog.TwoLineHintFragment
import app.session.AdSdk
import app.settings.AppSettings
import strings.Strings

/**
 * Implements LocationCallback so that every locator.startLocating call here can pass this and
 * receive fixes in onLocationResult.
 */
class MapFragment : BaseBindingFragment<MapBinding>(), LocationCallback {
    override fun getScreenName(): String {
        return Strings.decode("", "")
    }
    /**
     * Supplies the two marker lists that setupViews chooses between for the adapter.
     */
    private val viewModel: MapViewModel by viewModels()
    /**
     * Created lazily with requireActivity(), so the first access must come after attach; onCreate
     * is that first access, and later calls reuse the same map view instance.
     */
    private val adHelper: MapViewHost by lazy {
        AppServices.service.createMapView(requireActivity(), MapOptions(
            true,
            true,
            false,
            false,
            false,
            true,
            true,
            R.drawable.ic_map_location
        ), Strings.decode("", ""))
    }
    /**
     * One LocationOption instance is reused by every startLocating call in onPermissionResult, the
     * location button and onResume.
     */
    private val adController: LocationOption by lazy { LocationOption() }
    /**
     * Chosen once when the fragment is constructed: the Prefs flag defaults to true, which gives
     * 1022, and false gives 1020. Only loadAdForSpace reads it, so later Prefs writes do not
     * change it for this instance.
     */
    private var adPlacementId: Int = if (Prefs.getInstance().getBoolean(Strings.decode("", ""), true)) 1022 else 1020
    private val adapter: ImageItemAdapter by lazy { ImageItemAdapter(requireActivity()) }
    /**
     * Because it is lazy, the registration happens on first access, which is why onCreate reads
     * it; each result goes to onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<String> by lazy {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }
    }
    /**
     * Four package names that hideListButtonIfWhitelisted matches against the app package.
     */
    private val whitelistedPackages: Set<String> = setOf(
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", "")
    )
    /**
     * Built the first time the rationale path runs and reused on later taps; onPermissionResult
     * dismisses it whatever the outcome.
     */
    private var permissionDialog: TwoLineHintFragment? = null
    /**
     * Set by onLocationResult and never reset here; once true, the fetchPureData fallback no
     * longer places its own point.
     */
    private var locationReceived = false
    /**
     * Starts at 0, and cycleMapType advances it before use, so the first type applied is index 1
     * when the list has more than one entry.
     */
    private var mapTypeIndex = 0
    /**
     * Closes the hint dialog first, so it never stays up behind settings. A denial opens system
     * settings, and a grant starts locating and begins the 1020 ad flow. The setting event is
     * logged in both cases.
     */
    private fun onPermissionResult(granted: Boolean) {
        permissionDialog?.dismiss()
        if (!granted) LocationUtils.openSettings(requireActivity())
        EventTracker.trackSettingEvent(TextAppender.appendInfo(this, StringBuilder(), "", ""))
        if (granted) {
            AppServices.service.locator.startLocating(requireActivity(), adController, this)
            AdSdk.getInstance().start()
            // Ads load only when ads are allowed and the user is not ad-free.
            if (AppSettings.isAdsAllowed() &&
                !AdFreeChecker.isAdFree() &&
                !AdFreeChecker.isAdFree()) {
                // When hasAdForSize(1020, 0, 0) is true, the ad loads and shows in mapContainer;
                // activity?.let skips showing if the fragment has detached by the time it loads.
                // Otherwise loadAdWithDefaults(1020) runs without a listener, so nothing is shown
                // from here.
                if (AdSlotManager.getInstance().hasAdForSize(1020, 0, 0)) {
                    AdSlotManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdObject) {
                            activity?.let { adFlyweight.show(it, binding.mapContainer, null) }
                        }
                        override fun onAdFailed() {
                        }
                    }, scope = lifecycleScope)
                } else {
                    AdSlotManager.getInstance().loadAdWithDefaults(1020)
                }
            }
            EventTracker.trackEvent(TextAppender.appendInfo(this, StringBuilder(), "", ""))
        } else {
            EventTracker.trackEvent(TextAppender.appendInfo(this, StringBuilder(), "", ""))
        }
    }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MapBinding.inflate(inflater, container, false)
    /**
     * Handles a single fix: a non-null location is pinned and the camera moves to zoom 10. The
     * locator is stopped even for null, so each startLocating yields at most one handled result.
     */
    override fun onLocationResult(location: LocationInfo?) {
        locationReceived = true
        LogFactory.getLogger(Strings.decode("", "")).debug(Strings.decode("", "") + location)
        location?.let { AppServices.service.showPoint(it) }
        location?.let { adHelper.moveToLocationWithZoom(it, 10f) }
        AppServices.service.locator.stop()
    }
    /**
     * The map view gets the saved state before the view is built, and this is also where the lazy
     * map view is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adHelper.onCreate(savedInstanceState)
        // 권한 런처는 STARTED 이전에 등록되어야 함
        permissionLauncher
    }
    /**
     * Sets up controls, the marker list, the map view and click handlers, then starts the network
     * location fallback and the startup ad chain.
     */
    override fun setupViews() {
        // With isTrafficEnabled, the controls are shown and cycleMapType runs once; otherwise the
        // controls are hidden and the map type is left as created.
        if (adHelper.isTrafficEnabled) {
            binding.mapControls.setVisible()
            binding.cycleButton.setVisible()
            binding.locationCard.setVisible()
            cycleMapType()
        } else {
            binding.mapControls.setGone()
            binding.cycleButton.setGone()
        }
        showTimedPrompt(requireActivity())
        AdSdk.getInstance().start()
        if (!AppSettings.isAdsAllowed()) {
            // The !! throws if AppContextHolder has no context yet; the check runs only when ads
            // are not allowed.
            val appContext = AppContextHolder.appContext!!
            val pkgName = appContext.packageName
            hideListButtonIfWhitelisted(pkgName, ChannelManager.getChannel())
        }
        binding.recyclerView.adapter = adapter
        // One specific package gets secondaryMarkers and every other package gets mainMarkers.
        adapter.setItems(
            if (AppContextHolder.appContext!!.packageName == Strings.decode("", "")) viewModel.secondaryMarkers
            else viewModel.mainMarkers,
            true
        )
        adapter.itemClickListener = object : OnItemClickListener<OptionItem> {
            // Opens PoiSearchActivity with the tapped item's optTitle as an extra, and logs that
            // title appended to the screen name.
            override fun accept(ph: OptionItem) {
                //리스트내 장소이름 클릭시
                EventTracker.trackEvent(TextAppender.appendInfo(this@MapFragment, StringBuilder(), "", ""))
                val intent = Intent(requireActivity(), PoiSearchActivity::class.java)
                intent.putExtra(Strings.decode("", ""), ph.optTitle)
                EventTracker.trackEvent("${getScreenName()}${Strings.decode("", "")}${ph.optTitle}")
                startActivity(intent)
            }
        }
        // The map view outlives the fragment's view because adHelper is fragment-scoped, so on a
        // rebuilt view it may still sit in the old container; addView throws if the child already
        // has a parent, hence the removal.
        val mapView = this@MapFragment.adHelper.view
        (mapView.parent as? ViewGroup)?.removeView(mapView)
        // MATCH_CONSTRAINT sizes are 0 until constraints exist, so the ConstraintSet below pins
        // all four edges to the parent to make the map fill the container; it relies on mapView
        // having an id.
        binding.mapContainer.addView(mapView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT))
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.mapContainer)
        constraintSet.connect(mapView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(mapView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(mapView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(mapView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(binding.mapContainer)
        //이전 이미지 클릭시
        binding.prevButton.setOnClickListener {
            // Each tap lowers the zoom by one level; nextButton raises it by one.
            adHelper.setZoomLevel(adHelper.zoomLevel - 1)
            EventTracker.trackEvent(Strings.decode("", ""))
        }
        //다음 이미지 클릭시
        binding.nextButton.setOnClickListener {
            adHelper.setZoomLevel(adHelper.zoomLevel + 1)
            EventTracker.trackEvent(Strings.decode("", ""))
        }
        //위치설정 버튼 클릭시
        binding.performButton.setOnClickListener { binding.locationButton.performClick() }
        // 내 위치 버튼
        binding.locationButton.setOnClickListener {
            EventTracker.trackEvent(Strings.decode("", ""))
            // Without permission: shouldShowRequestPermissionRationale is false both before the
            // first request and after a permanent denial, so unless
            // LocationUtils.isOtherSettingEnabled is true, those cases go to settings. Otherwise a
            // request is launched with the hint dialog on top.
            if (ContextCompat.checkSelfPermission(requireActivity(), Strings.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Strings.decode("", "")) && !LocationUtils.isOtherSettingEnabled) {
                    LocationUtils.openSettings(requireActivity())
                    EventTracker.trackSettingEvent(TextAppender.appendInfo(this, StringBuilder(), "", ""))
                } else {
                    permissionLauncher.launch(Strings.decode("", ""))
                    if (permissionDialog == null) {
                        permissionDialog = TwoLineHintFragment.newInstance(Strings.decode("", ""), Strings.decode("", ""))
                    }
                    permissionDialog?.show(this.childFragmentManager, Strings.decode("", ""))
                }
            } else if (!LocationUtils.isLocationAvailable(requireActivity())) {
                PromptDialogFragment().show(this.childFragmentManager, Strings.decode("", ""))
            } else {
                // Permission is held and location is available: this starts locating plus the same
                // 1020 ad flow as onPermissionResult.
                AppServices.service.locator.startLocating(requireActivity(), adController, this)
                AdSdk.getInstance().start()
                if (AppSettings.isAdsAllowed() &&
                    !AdFreeChecker.isAdFree() &&
                    !AdFreeChecker.isAdFree()) {
                    if (AdSlotManager.getInstance().hasAdForSize(1020, 0, 0)) {
                        AdSlotManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdObject) {
                                activity?.let { adFlyweight.show(it, binding.mapContainer, null) }
                            }
                            override fun onAdFailed() {
                            }
                        }, scope = lifecycleScope)
                    } else {
                        AdSlotManager.getInstance().loadAdWithDefaults(1020)
                    }
                }
            }
        }
        // Delegates to cycleButton, so both buttons cycle the map type and trigger the ad flow.
        binding.settingsButton.setOnClickListener { binding.cycleButton.performClick() }
        // 지도 타입 변경 버튼
        binding.cycleButton.setOnClickListener {
            EventTracker.trackEvent(Strings.decode("", ""))
            // Cycles the map type before the ad check, so the map changes even when no ad loads.
            cycleMapType()
            AdSdk.getInstance().start()
            if (AppSettings.isAdsAllowed() &&
                !AdFreeChecker.isAdFree() &&
                !AdFreeChecker.isAdFree()) {
                if (AdSlotManager.getInstance().hasAdForSize(1020, 0, 0)) {
                    AdSlotManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdObject) {
                            activity?.let { adFlyweight.show(it, binding.mapContainer, null) }
                        }
                        override fun onAdFailed() {
                        }
                    }, scope = lifecycleScope)
                } else {
                    AdSlotManager.getInstance().loadAdWithDefaults(1020)
                }
            }
        }
        // List 버튼
        binding.listButton.setOnClickListener {
            EventTracker.trackEvent(Strings.decode("", ""))
            // Opens the search screen with no title extra, unlike a list item tap.
            startActivity(Intent(requireActivity(), PoiSearchActivity::class.java))
        }
        // Network-based fallback position: it is pinned only if data arrived and no real fix came
        // first, and the camera is not moved. The lat and lon !! throw if either is null.
        PureRequestClient.fetchPureData { attData ->
            LogFactory.getLogger(Strings.decode("", "")).info(Strings.decode("", "") + attData)
            if (attData != null && !locationReceived) {
                AppServices.service.showPoint(LocationInfo("", "", attData.city,
                    attData.lat!!, attData.lon!!, 0))
                lifecycleScope.launch {}
            }
        }
        AdSdk.getInstance().start()
        if (AppSettings.isAdsAllowed() &&
            !AdFreeChecker.isAdFree() &&
            !AdFreeChecker.isAdFree()) {
            // First Prefs flag, defaulting to true. When the ad channel matches, a dialog is shown
            // whose dismissal loads the 2002 popup, and a second flag may add a banner after 2 s.
            // Any other channel gets the native ad after 2 s.
            if (Prefs.getInstance().getBoolean(Strings.decode("", ""), true)) {
                if (getAdChannel() == Strings.decode("", "")) {
                    val adDialog = createAppDialog()
                    adDialog.dismissListener = object : ActivityCallback {
                        override fun attach(owner: FragmentActivity) {
                            loadPopupAd()
                        }
                    }
                    adDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
                    if (Prefs.getInstance().getBoolean(Strings.decode("", ""), true)) {
                        lifecycleScope.launch {
                            // Work on lifecycleScope is cancelled when the fragment is destroyed,
                            // so a delayed load never fires after onDestroy.
                            delay(2000L)
                            loadBannerAd(Strings.decode("", ""))
                        }
                    }
                } else {
                    lifecycleScope.launch {
                        delay(2000L)
                        loadNativeAd()
                    }
                }
            } else {
                lifecycleScope.launch {
                    val adPlace = Strings.decode(if (Prefs.getInstance().getBoolean(Strings.decode("", ""), true)) "" else "", "")
                    // A matching channel waits 5000 ms and any other channel waits 2000 ms before
                    // loadAdForSpace.
                    val delayTime = if (getAdChannel() == Strings.decode("", "")) 5000L else 2000L
                    delay(delayTime)
                    loadAdForSpace(adPlace)
                }
            }
        }
        // Runs last in setupViews, so it replaces any text and color that cycleMapType set above,
        // using the MapType.Normal name and adHelper.textColor.
        binding.infoText.text = java.lang.String.format(Strings.decode("", ""), adHelper.locationText, adHelper.snippet, adHelper.getMapTypeName(MapType.Normal))
        binding.infoText.setTextColor(adHelper.textColor)
    }
    // 지정한 채널과 패키지명에서는 리스트 버튼을 숨김
    private fun hideListButtonIfWhitelisted(packageName: String, channel: String) {
        if (channel == Strings.decode("", "") &&
            whitelistedPackages.contains(packageName)) {
            binding.listButton.setGone()
        }
    }
    // 지도 타입 전환
    private fun cycleMapType() {
        // require throws IllegalArgumentException on an empty list, which also keeps the modulo
        // below from dividing by zero.
        val allTypes = MapTypes.getAll()
        require(allTypes.isNotEmpty()) { Strings.decode("", "") }
        // Wraps around: with 4 types, index 3 becomes (3 + 1) % 4 = 0, and index 0 becomes 1.
        val nextIndex = (mapTypeIndex + 1) % allTypes.size
        val (nextType, newIndex) = allTypes[nextIndex] to nextIndex
        mapTypeIndex = newIndex

        // The map type is set before the icons and text update, so the UI reflects the type
        // already applied.
        adHelper.setMapType(nextType)

        // 아이콘을 미리 할당한 값으로 변경
        binding.cycleButton.setImageResource(nextType.iconRes)
        binding.settingsButton.setImageResource(nextType.iconResAlt)
        // Satellite gets white text; every other type gets a fixed parsed color.
        if (nextType == MapType.Satellite) {
            binding.infoText.setTextColor(Color.WHITE)
        } else {
            binding.infoText.setTextColor(Color.parseColor(Strings.decode("", "")))
        }
        binding.infoText.text = java.lang.String.format(Strings.decode("", ""), adHelper.locationText, adHelper.snippet, adHelper.getMapTypeName(nextType))
    }
    private fun getLoadingDialog(): AdContainerView? {
        // Returns the binding's ad container for onResume and onPause to start and stop.
        return binding.adContainer
    }
    override fun onResume() {
        super.onResume()
        adHelper.onResume()
        // The container loads only when the Prefs flag is false, while onPause stops it
        // unconditionally.
        if (!Prefs.getInstance().getBoolean(Strings.decode("", ""), true)) {
            val loadingDialog = getLoadingDialog()
            loadingDialog?.loadPage()
        }
        // Each resume with permission requests a fresh fix, and onLocationResult stops the locator
        // after it.
        if (ContextCompat.checkSelfPermission(requireActivity(), Strings.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
            AppServices.service.locator.startLocating(requireActivity(), adController, this)
        }
    }
    override fun onStart() {
        super.onStart()
        // onStart, onStop and onDestroy each call super first and then forward the same event to
        // the map view.
        adHelper.onStart()
    }
    override fun onStop() {
        super.onStop()
        adHelper.onStop()
    }
    override fun onDestroy() {
        super.onDestroy()
        adHelper.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        // The map view's pause is skipped while DialogHolder.isPaused is true, but the ad
        // container is stopped either way.
        if (!DialogHolder.isPaused) {
            adHelper.onPause()
        }
        val loadingDialog = getLoadingDialog()
        loadingDialog?.stop()
    }
    /**
     * Loads placement 1020 and logs success, failure and clicks under a key built from the screen
     * name, '_' and adPlace. On success it preloads 1024 and shows the ad only if an activity is
     * still attached.
     */
    private fun loadBannerAd(adPlace: String) {
        AdSlotManager.getInstance().loadAd(1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdObject) {
                    //광고성공시 로그
                    EventTracker.trackAdEvent(AdKeyBuilder.build(StringBuilder().append(getScreenName()).append('_'), adPlace, "", ""))
                    val activity = this@MapFragment.activity
                    if (activity != null) {
                        val adPlaceName = adPlace
                        AdSlotManager.getInstance().loadAdWithDefaults(1024)
                        adFlyweight.show(activity, binding.mapContainer,
                            object : MapFragmentAdCallback() {
                                override fun onAdClick() {
                                    //광고클릭시 로그
                                    EventTracker.trackAdEvent(AdKeyBuilder.build(StringBuilder().append(getScreenName()).append('_'), adPlaceName, "", ""))
                                }
                            })
                    }
                }
                override fun onAdFailed() {
                    //광고실패시 로그
                    EventTracker.trackAdEvent(AdKeyBuilder.build(StringBuilder().append(getScreenName()).append('_'), adPlace, "", ""))
                }
            }, scope = this.lifecycleScope)
    }
    /**
     * Loads the placement picked in adPlacementId. On success it writes false to a Prefs key,
     * preloads 1020 and shows the ad, logging clicks with adPlace. It is reached at startup, after
     * the native ad closes or fails, and via forwardLoadAd.
     */
    fun loadAdForSpace(adPlace: String) {
        AdSlotManager.getInstance().loadAd(adPlacementId,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdObject) {
                    //광고성공시 로그
                    EventTracker.trackAdEvent(AdKeyBuilder.build(StringBuilder().append(getScreenName()).append('_'), adPlace, "", ""))
                    val activity = this@MapFragment.activity
                    if (activity != null) {
                        val adPlaceName = adPlace
                        Prefs.getInstance().putBoolean(Strings.decode("", ""), false)
                        AdSlotManager.getInstance().loadAdWithDefaults(1020)
                        adFlyweight.show(activity, binding.mapContainer,
                            object : MapFragmentAdCallback() {
                                override fun onAdClick() {
                                    //광고클릭시 로그
                                    EventTracker.trackAdEvent(AdKeyBuilder.build(StringBuilder().append(getScreenName()).append('_'), adPlaceName, "", ""))
                                }
                            })
                    }
                }
                override fun onAdFailed() {
                    //광고실패시 로그
                    EventTracker.trackAdEvent(AdKeyBuilder.build(StringBuilder().append(getScreenName()).append('_'), adPlace, "", ""))
                }
            }, scope = this.lifecycleScope)
    }
    /**
     * Loads native placement 1023; a loaded ad preloads 1022. Either closing the shown ad or a
     * failed load leads on to loadAdForSpace, so a space ad follows in both outcomes.
     */
    private fun loadNativeAd() {
        AdSlotManager.getInstance().loadAd(1023,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdObject) {
                    //광고성공시 로그
                    EventTracker.trackAdEvent(TextAppender.appendInfo(this@MapFragment, StringBuilder(), "", ""))
                    val activity = this@MapFragment.activity
                    if (activity != null) {
                        AdSlotManager.getInstance().loadAdWithDefaults(1022)
                        adFlyweight.show(activity, binding.mapContainer,
                            object : MapFragmentAdCallback() {
                                override fun onAdClosed() {
                                    loadAdForSpace(Strings.decode("", ""))
                                }
                            })
                    }
                }
                override fun onAdFailed() {
                    //광고실패시 로그
                    EventTracker.trackAdEvent(TextAppender.appendInfo(this@MapFragment, StringBuilder(), "", ""))
                    loadAdForSpace(Strings.decode("", ""))
                }
            }, scope = this.lifecycleScope)
    }
    /**
     * Runs when the startup dialog is dismissed: it logs the request, loads 2002, preloads 1024 on
     * success and shows the ad from a coroutine in lifecycleScope.
     */
    private fun loadPopupAd() {
        EventTracker.trackAdRequest(TextAppender.appendInfo(this, StringBuilder(), "", ""))
        AdSlotManager.getInstance().loadAd(2002,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdObject) {
                    //광고성공시 로그
                    EventTracker.trackAdEvent(TextAppender.appendInfo(this@MapFragment, StringBuilder(), "", ""))
                    AdSlotManager.getInstance().loadAdWithDefaults(1024)
                    lifecycleScope.launch {
                        adFlyweight.show(this@MapFragment.requireActivity(), binding.mapContainer, null)
                    }
                }
                override fun onAdFailed() {
                    ErrorReporter.report("", "", ToastHelper)
                }
            }, scope = this.lifecycleScope)
    }
    private fun loadDelayedAd() {
        lifecycleScope.launch {
            AdSdk.getInstance().start()
            if (!AppSettings.isPrivacyAccepted()) {
                EventTracker.trackAdRequest(TextAppender.appendInfo(this@MapFragment, StringBuilder(), "", ""))
                AdSlotManager.getInstance().loadAd(1024,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdObject) {
                            //광고성공시 실행
                            adFlyweight.show(this@MapFragment.requireActivity(), binding.mapContainer, null)
                        }
                        override fun onAdFailed() {
                        }
                    }, scope = this@MapFragment.lifecycleScope)
            }
        }
    }

    /**
     * Public entry point that only delegates to loadAdForSpace with the given adPlace.
     */
    fun forwardLoadAd(adPlace: String) = loadAdForSpace(adPlace)
}
