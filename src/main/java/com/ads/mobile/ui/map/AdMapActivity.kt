/*
 * Shows one location, passed in as a JSON intent extra, on an embedded map, with its name, address
 * and distance from the app's current point, a delayed ad in the ad container, and a button that
 * guides the user through location permission. setupContent builds the screen and starts the first
 * ad attempt, and the lifecycle overrides forward every activity event to the map host. The
 * permission button either launches the permission request registered in onCreate, opens app
 * settings, or, once permission is granted and location is on, estimates a route and starts a
 * second ad attempt through loadAdManager. Both ad paths wait two seconds, check readiness and
 * ad-free status, then load slot 1020 and show it in binding.adContainer.
 */
package com.ads.mobile.ui.map

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.reward.dialog.AdFreeChecker
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.ActivityTracker
import app.config.BaseSearchActivity
import app.config.StringViewModel as BaseViewModel
import app.config.LifecycleScopeHelper
import app.context.setVisible
import app.map2.LocationInfo
import app.map2.fromJson
import app.map2.LocationUtils
import app.map2.MapOptions
import app.map2.MapViewHost
import app.options.AppServices
import app.options.PromptDialogFragment
import app.readiness.ReadinessChecker
import app.reward.dialog.TwoLineHintFragment
import app.window.applyInsets as fullscreenWithCutout
import app.window.getStatusBarHeight
import app.ui.binding.AdMapBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.Strings.StringDecoder

class AdMapActivity : BaseSearchActivity() {
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override val viewModel: BaseViewModel by viewModels()

    override val binding: AdMapBinding by lazy { AdMapBinding.inflate(layoutInflater) }
    /**
     * Created on first access. Its view is added to adContainer in setupContent, and its lifecycle
     * methods are driven by this activity's overrides. The MapOptions flags are positional, so
     * their meaning comes from MapOptions' parameter order, and the marker drawable is passed
     * last.
     */
    private val adManager: MapViewHost by lazy {
        AppServices.service.createMapView(
            this,
            MapOptions(
                true,
                true,
                false,
                false,
                false,
                false,
                false,
                R.drawable.ic_map_marker
            ), StringDecoder.decode("", "")
        )
    }
    /**
     * Parsed from a string extra on first use. The !! throws a NullPointerException if fromJson
     * returns null, so this activity must always be started with an extra that parses.
     */
    private val intentData: LocationInfo by lazy {
        fromJson(intent.getStringExtra(StringDecoder.decode("", "")))!!
    }


    /**
     * The title's top margin is the status bar height plus the ad_top_margin dimension, so a 72 px
     * status bar and a 32 px dimension give 104 px. The map view is added to adContainer before
     * the ConstraintSet is cloned, because clone copies the constraints of the children present at
     * that moment and connect refers to the map view's id.
     */
    override fun setupContent() {
        // 系统栏设置
        fullscreenWithCutout(true)
        //适配刘海屏、水滴屏、圆角屏
        (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            getStatusBarHeight() + resources.getDimension(com.app.mobile.ui.core.R.dimen.ad_top_margin).toInt(),
            0,
            0
        )
        // 事件监听
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.adContainer.addView(adManager.view)
        val adSet = ConstraintSet()
        adSet.clone(binding.adContainer)
        // Connecting all four edges to the parent makes the map fill adContainer, and applyTo
        // writes these constraints back onto the layout.
        adSet.connect(adManager.view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        adSet.connect(adManager.view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        adSet.connect(adManager.view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        adSet.connect(adManager.view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        adSet.applyTo(binding.adContainer)
        // Initialize content
        binding.titleText.text = intentData.name
        // Calculate and show distance
        val appService = AppServices.service
        // The user's position is read from the app-wide point, not from a fresh location fix, and
        // the distance is converted to Float for formatDistance.
        val userLat = appService.point.latitude
        val userLng = appService.point.longitude
        val distance = appService.locator.distance(
            userLat,
            userLng,
            intentData.latitude,
            intentData.longitude
        ).toFloat()

        binding.adLabel.setVisible()
        binding.nameText.text = intentData.name
        binding.addressText.text = intentData.address
        // The distance label is the decoded prefix followed by the formatted distance.
        binding.distanceText.text = StringDecoder.decode("", "") + LocationUtils.formatDistance(distance)
        binding.permissionButton.setOnClickListener { onPermissionButtonClicked(it) }
        // The camera is first placed on the target at zoom 16, then moved to the same location
        // again.
        adManager.moveToLocationWithZoom(intentData, 16f)
        adManager.moveToLocation(intentData)
        // repeatOnLifecycle(CREATED) starts the block once the activity is created and cancels it
        // on destroy. Because CREATED is reached only once per instance, the block runs at most
        // once, and leaving the screen within the two seconds cancels the load before it begins.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                delay(2_000L)
                // 检查广告条件
                if (!ReadinessChecker.checkReady() ||
                    AdFreeChecker.isAdFree() ||
                    AdFreeChecker.isAdFree()
                ) return@repeatOnLifecycle
                // The same shared loader, slot id 1020 and listener shape are used again in
                // loadAdManager.
                val adLoader =
                    AdSlotManager.lazyInstance
                // 开始加载广告（异步）
                adLoader.loadAdInScope(
                    1020,
                    listener = object : AdLoadListener {
                        // The load is tracked before the activity check, so it is counted even
                        // when the ad is not shown. The next ad for slot 1020 is preloaded before
                        // this one is shown.
                        override fun onAdLoaded(adInstance: AdInstance) {
                            // 广告加载成功事件
                            EventTracker.trackAdLoaded(getScreenName() + StringDecoder.decode("", ""))
                            // 检查activity状态
                            if (this@AdMapActivity.isFinishing || this@AdMapActivity.isDestroyed) return
                            AdSlotManager.lazyInstance.preloadAd(1020)
                            val container: ConstraintLayout = binding.adContainer
                            // 展示广告
                            adInstance.show12(
                                this@AdMapActivity,
                                container,
                                object : AdEventListener {
                                    // Only uuid, adId and requestId are passed on to ParamChecker,
                                    // in fixed positions among the empty arguments.
                                    override fun onAdResult(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        ParamChecker.checkParams(
                                            "", "", uuid, "",
                                            "", adId, "", "", requestId
                                        )
                                        // 结果回调事件
                                        EventTracker.trackAdResult(
                                            getScreenName() + StringDecoder.decode("", "")
                                        )
                                    }

                                    override fun onAdClicked() {
                                        // 广告点击事件
                                        EventTracker.trackAdClicked(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdClosed() {
                                        // 广告关闭事件
                                        EventTracker.trackAdClosed(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdFailed(error: AppError) {
                                        // 广告失败事件
                                        EventTracker.trackAdFailed(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                })
                        }

                        // This is called when the load itself fails, as opposed to
                        // onAdFailed(AppError) above, which reports failures after the ad is
                        // shown.
                        override fun onAdFailed() {
                            // 失败事件
                            EventTracker.trackAdLoaded(getScreenName() + StringDecoder.decode("", ""))
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map host gets the same saved-state bundle as the activity.
        adManager.onCreate(savedInstanceState)
        // 在Activity启动前注册权限请求
        permissionLauncher
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to the map host,
     * so the map sees exactly the activity's sequence of events.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        adManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adManager.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        adManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        adManager.onStop()
    }

    /**
     * A hint shown on top of the system permission dialog. It is created once, reused on later
     * taps, and dismissed in the permission result callback.
     */
    private var dialogFragment: TwoLineHintFragment? = null
    private val permissionLauncher by lazy {
        // The hint is dismissed before the result is handled. A denial sends the user to app
        // settings, and both outcomes are tracked.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            dialogFragment?.dismiss()
            if (!isGranted) LocationUtils.openAppSettings(this@AdMapActivity)
            EventTracker.trackPermissionFlow(getScreenName() + StringDecoder.decode("", ""))
            if (isGranted) {
                EventTracker.trackClick(getScreenName() + StringDecoder.decode("", ""))
            } else {
                EventTracker.trackClick(getScreenName() + StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * The tap is tracked before finish, because finish only schedules the activity's teardown.
     */
    private fun onCloseClicked(view: View) {
        EventTracker.trackClick(StringDecoder.decode("", ""))
        finish()
    }

    /**
     * There are three outcomes: permission granted with location on, which estimates a route and
     * may load an ad; permission granted with location off, which shows a prompt; and permission
     * missing, which either opens settings or requests the permission.
     */
    private fun onPermissionButtonClicked(view: View) {
        EventTracker.trackClick(StringDecoder.decode("", ""))
        val hasPermission = ContextCompat.checkSelfPermission(
            this,
            StringDecoder.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            // 已授予权限，检查位置服务是否开启
            if (LocationUtils.isLocationAvailable(this)) {
                // 开启位置跟踪服务
                AppServices.service.overlay.estimateRoute(this, AppServices.service.point, intentData)
                // This is true only when the system would show a rationale and the checked
                // permission is still not granted.
                val isIgnoredRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    StringDecoder.decode("", "")
                ) && ContextCompat.checkSelfPermission(this, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED
                // Either this or LocationUtils.isSettingEnabled is enough to schedule the dialog.
                val isOtherSettingEnabled = LocationUtils.isSettingEnabled || isIgnoredRationale
                // 满足条件时延迟弹出提示对话框
                if (isOtherSettingEnabled) {
                    // After 200 ms the dialog is shown on whichever activity ActivityTracker
                    // reports as current, which may not be this one. The primary flag is cleared
                    // only if such an activity exists.
                    this.lifecycleScope.launch {
                        delay(200)
                        // 尝试获取当前Activity
                        val activity = ActivityTracker.instance.currentActivity
                        if (activity != null) {
                            showDialogOnActivity(activity)
                            LocationUtils.clearPrimaryFlag()
                        }
                    }
                }
                // 加载广告
                loadAdManager()
            } else {
                // 位置服务未开启，弹出提示对话框
                PromptDialogFragment().show(supportFragmentManager, StringDecoder.decode("", ""))
            }
        } else {
            // 未授予权限，请求权限
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", "")) &&
                !LocationUtils.isOtherSettingEnabled
            ) {
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after the user chose not to be asked again. So when
                // LocationUtils.isOtherSettingEnabled is also false, settings are opened and the
                // request is skipped.
                LocationUtils.openAppSettings(this)
                EventTracker.trackPermissionFlow(getScreenName() + StringDecoder.decode("", ""))
                return
            }
            // The system dialog is launched first, and the hint fragment is then shown alongside
            // it.
            permissionLauncher.launch(StringDecoder.decode("", ""))
            if (dialogFragment == null) {
                dialogFragment = TwoLineHintFragment.newInstance(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
            }
            dialogFragment?.show(supportFragmentManager, StringDecoder.decode("", ""))
        }

    }

    /**
     * The two-second delay runs in a scope obtained for the process-wide lifecycle owner, not in
     * this activity's lifecycleScope. The load itself is given this activity's lifecycleScope.
     */
    private fun loadAdManager() {
        // 延迟2秒加载广告
        val owner = ProcessLifecycleOwner.get()
        val lifecycleScope = LifecycleScopeHelper.lifecycleScopeOf(
            "",
            "",
            owner,
            owner
        )
        lifecycleScope.launch {
            delay(2_000L)
            // 检查广告条件
            if (!ReadinessChecker.checkReady() ||
                AdFreeChecker.isAdFree() ||
                AdFreeChecker.isAdFree()
            ) return@launch
            // Slot 1020 matches the load in setupContent, so the shared preload is used by both
            // paths.
            val adLoader =
                AdSlotManager.lazyInstance
            // 开始加载广告（异步）
            adLoader.loadAdInScope(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adInstance: AdInstance) {
                        // 广告加载成功事件
                        EventTracker.trackAdLoaded(getScreenName() + StringDecoder.decode("", ""))
                        // 检查activity状态
                        val currentAct =
                            ActivityTracker.instance.currentActivity ?: return
                        // Whether the ad is shown is decided by the tracked current activity, but
                        // show12 still targets this activity and its adContainer.
                        if (currentAct.isFinishing || currentAct.isDestroyed) return
                        AdSlotManager.lazyInstance.preloadAd(1020)
                        val container: ConstraintLayout = binding.adContainer
                        // 展示广告
                        adInstance.show12(
                            this@AdMapActivity,
                            container,
                            object : AdEventListener {
                                override fun onAdResult(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    ParamChecker.checkParams(
                                        "", "", uuid, "",
                                        "", adId, "", "", requestId
                                    )
                                    // 结果回调事件
                                    EventTracker.trackAdResult(
                                        getScreenName() + StringDecoder.decode("", "")
                                    )
                                }

                                override fun onAdClicked() {
                                    // 广告点击事件
                                    EventTracker.trackAdClicked(getScreenName() + StringDecoder.decode("", ""))
                                }

                                override fun onAdClosed() {
                                    // 广告关闭事件
                                    EventTracker.trackAdClosed(getScreenName() + StringDecoder.decode("", ""))
                                }

                                override fun onAdFailed(error: AppError) {
                                    // 广告失败事件
                                    EventTracker.trackAdFailed(getScreenName() + StringDecoder.decode("", ""))
                                }

                            })
                    }

                    override fun onAdFailed() {
                        // 失败事件
                        EventTracker.trackAdLoaded(getScreenName() + StringDecoder.decode("", ""))
                    }
                },
                scope = this@AdMapActivity.lifecycleScope
            )
        }
    }

    /**
     * The view is inflated with this activity's inflater, while the dialog is built on the given
     * activity and placed at the top of its window.
     */
    private fun showDialogOnActivity(
        activity: Activity
    ) {
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_ad_loading, null)
        val dialog =
            AlertDialog.Builder(activity)
                .setView(dialogView)
                .create()
        dialog.window?.setGravity(Gravity.TOP)
        dialog.show()
        // 3秒后关闭对话框
        lifecycleScope.launch {
            // The 3000 ms dismissal runs in this activity's lifecycleScope, so it is tied to this
            // activity rather than to the one hosting the dialog.
            delay(3000)
            dialog.dismiss()
        }

    }

}
