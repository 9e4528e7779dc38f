/*
 * Shows a full-screen, dimmed wait dialog that counts watched rewarded ads against a target of 5,
 * starting from the coin slot passed in its arguments. Confirm either closes and hands that slot
 * to the listener once the target is met, or loads and shows a rewarded ad. That ad's result is
 * reported and then posted as a WalletPlaceholder event on the event bus. The same event type is
 * observed here to re-read WalletManager.adCount into the view model's remain value, whose
 * collectors redraw the counter and progress bar. An hourly quota timer keyed on
 * WalletManager.lastSyncTime, and a native ad loaded two seconds after setup, run alongside.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.AdEventListener as AdListener
import app.ads2.ParamChecker.checkParams as logAdShow
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.analytics.EventTracker as StatisticsTracker
import base.BaseDataFragment
import app.bridge.AppContextHolder
import app.context.CoroutineLauncher
import app.context.setGone
import app.context.setVisible
import app.databinding.AdWaitBinding
import app.context.AppUtils
import app.wallet.WalletPlaceholder
import app.wallet.WalletPlaceholder as AdRewardEvent
import eventbus.EventBus as AppScopeViewModelProvider
import eventbus.EventBus as EventBusCore
import eventbus.postEvent
import app.model.AdEvent
import app.net.TimeUtil
import app.reward.task.TaskManager
import strings.StringDecoder
import app.context.showToast as toastText
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdWaitDialogFragment : BaseDataFragment<AdWaitBinding>() {

    /**
     * viewModels() scopes RewardViewModel to this fragment; its coin, remain and additional values
     * are both set directly and collected below, so assigning .value is what drives the UI.
     */
    private val viewModel: RewardViewModel by viewModels()
    @JvmField
    var adSlot: CoinState? = null

    /**
     * MATCH_PARENT in both directions makes the dialog window full-screen, with 0.85 dimming
     * behind it.
     */
    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount() = 0.85f

    override fun getPageName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // This must run before the view model is filled, because coin is read from it; a null slot
        // leaves coin at 0.
        adSlot = coinStateFromJson(arguments?.getString(StringDecoder.decode("", "")))
        viewModel.coin.value = adSlot?.coin ?: 0
        // remain starts from the stored wallet count and the target is fixed at 5, so adCount 3
        // gives a progress of 3 * 100 / 5 = 60.
        viewModel.remain.value = WalletManager.adCount
        viewModel.additional.value = 5

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            // Confirming needs remain ≥ additional: with 5 of 5 the dialog closes and confirms,
            // while with 4 of 5 a rewarded ad is loaded instead.
            if (viewModel.remain.value >= viewModel.additional.value) {
                // dismissAllowingStateLoss does not throw when the click lands after the state has
                // been saved.
                dismissAllowingStateLoss()
                listener?.onConfirm(adSlot)
            } else {
                StatisticsTracker.onEvent(StringDecoder.decode("", ""))
                notifyHostRefresh()
                AdSlotManager.lazyInstance.loadRewardAd(
                    2000,
                    callback = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            // If the fragment has lost its activity by the time the ad loads, the
                            // ad is not shown.
                            val activity = this@AdWaitDialogFragment.activity ?: return
                            requestHostCancel()
                            adFlyweight.show(activity, binding.rootLayout, object : AdListener {
                                override fun onAdClicked() {}

                                override fun onAdClosed() {
                                    // Once the rewarded ad closes, a native ad for slot 1040, the
                                    // slot loadAd uses, is preloaded at full screen width.
                                    AdSlotManager.lazyInstance.preloadNativeAd(
                                        1040,
                                        AppUtils.getScreenWidth(activity),
                                        resources.getDimension(R.dimen.native_ad_preload_height).toInt()
                                    )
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
                                    // The reward is credited here: the show is logged, a tracker
                                    // event and a task report carrying the AdEvent are sent, and a
                                    // WalletPlaceholder is posted under its class name, which is
                                    // the name the observer registered in initViews listens for.
                                    logAdShow("", "", uuid, "", "", adId, "", "", requestId)
                                    StatisticsTracker.trackEvent(StringDecoder.decode("", ""))
                                    TaskManager.reportTask(
                                        StringDecoder.decode("", ""),
                                        AdEvent(
                                            uuid,
                                            slotId,
                                            platformId,
                                            adId,
                                            price,
                                            adActivityTime
                                        )
                                    )
                                    val event = WalletPlaceholder()
                                    val eventBus = AppScopeViewModelProvider.get(EventBusCore::class.java)
                                    val name = WalletPlaceholder::class.java.name
                                    postEvent("", "", name, eventBus, name, event, 0L)
                                }

                                override fun onAdFailed(adError: AppError) {
                                    // This is handled the same way as a failed load below:
                                    // requestHostCancel followed by a toast.
                                    requestHostCancel()
                                    toastText("", "", AppContextHolder)
                                }
                            })
                        }

                        override fun onAdFailed() {
                            requestHostCancel()
                            toastText("", "", AppContextHolder)
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
        // Runs only while resumed. Each remain value updates the count and the percentage
        // progress, for example 2 of 5 gives 40. Once the target is reached, the message is
        // swapped and the loading layout is hidden.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.remain.collect {
                    binding.countText.text = it.toString()
                    binding.progressBar.progress =
                        (it.toFloat() * 100 / viewModel.additional.value).toInt()
                    if (it >= viewModel.additional.value) {
                        binding.messageText.text =
                            StringDecoder.decode("", "")
                        binding.loadingLayout.setGone()
                    }
                }
            }
        }

        // A separate collector on additional redraws the total text and the progress with the
        // current remain; both collectors write progressBar, so the later emission wins.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.additional.collect {
                    binding.totalText.text = "/$it"
                    binding.progressBar.progress =
                        (viewModel.remain.value.toFloat() * 100 / it).toInt()
                }
            }
        }

        // Runs on each WalletPlaceholder event. It refreshes remain from WalletManager.adCount,
        // which the collector then displays. It then toasts if the target is met, otherwise it
        // shows the shortfall, e.g. target 5 with remain 3 puts 2 in the hint.
        val adReceiver: (AdRewardEvent) -> Unit = {
            viewModel.remain.value = WalletManager.adCount
            if (viewModel.remain.value >= viewModel.additional.value) {
                toastText("", "", AppContextHolder)
            } else {
                val hint =
                    StringDecoder.decode("", "") +
                            (viewModel.additional.value - viewModel.remain.value) +
                            StringDecoder.decode("", "")
                showHint(hint)
            }
        }
        // The observer is bound to this fragment with STARTED as the minimum state and
        // Main.immediate as the dispatcher; events are matched by the class name that the poster
        // also uses.
        val dispatcher = Dispatchers.Main.immediate
        val minState = Lifecycle.State.STARTED
        val eventBus = AppScopeViewModelProvider.get(EventBusCore::class.java)
        val eventName = AdRewardEvent::class.java.name
        eventBus.observeEvent(this, eventName, minState, dispatcher, false, adReceiver)
        startQuotaTimer()
        binding.adLoading.setVisible()
        binding.adLoading.startLoading()
        // The native ad load waits 2 seconds while adLoading animates; because the delay runs in
        // lifecycleScope, it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    // Counts down to the next hourly refresh of the ad quota, then refreshes and starts over.
    private fun startQuotaTimer() {
        // One hour in milliseconds.
        val hour = 3600000
        val hourUpdater: (Int) -> Unit = { seconds ->
            binding.hourText.text =
                TimeUtil.formatDuration(seconds) + StringDecoder.decode("", "")
        }

        lifecycleScope.launch {
            // A sync older than an hour is reset to now, so the countdown runs a full hour;
            // otherwise only the rest of the current hour is counted, e.g. a sync 20 minutes ago
            // gives waitTime 2400 seconds.
            if (WalletManager.lastSyncTime + hour < TimeUtil.nowMillis) {
                WalletManager.setLastSyncTime(
                    TimeUtil.nowMillis
                )
            }
            val waitTime =
                ((WalletManager.lastSyncTime + hour -
                        TimeUtil.nowMillis) / 1000).toInt()
            // countdown calls hourUpdater with the remaining seconds and runs the trailing block
            // when it reaches the end.
            CoroutineLauncher.countdown(
                waitTime, lifecycleScope, hourUpdater
            ) {
                // After a one-second pause the hour is checked again with <=; if it has not fully
                // passed, nothing is refreshed and no new timer is started.
                lifecycleScope.launch {
                    delay(1000)
                    if (WalletManager.lastSyncTime + hour <= TimeUtil.nowMillis) {
                        // Only below 5 is the count changed through decrementAdCount, and the
                        // progress, count and "/5" total are then written directly rather than
                        // through the view model.
                        if (WalletManager.adCount < 5) {
                            WalletManager.decrementAdCount()
                            binding.progressBar.progress = 0
                            binding.countText.text = WalletManager.adCount.toString()
                            binding.totalText.text = "/5"
                        }
                        // The sync time is reset and startQuotaTimer calls itself, so each hour
                        // launches a new coroutine in lifecycleScope.
                        WalletManager.setLastSyncTime(
                            TimeUtil.nowMillis
                        )
                        startQuotaTimer()
                    }
                }
            }
        }
    }

    private fun loadAd() {
        // Loads a native ad for slot 1040 into adContainer; on load the container is shown and
        // another ad for the same slot is preloaded at the cache dimensions.
        AdSlotManager.lazyInstance.loadNativeAd(
            1040,
            resources.getDimension(R.dimen.native_ad_width).toInt(),
            resources.getDimension(R.dimen.native_ad_height).toInt(),
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.adContainer.setVisible()
                    AdSlotManager.lazyInstance.preloadNativeAd(1040,
                        resources.getDimension(R.dimen.native_ad_cache_width).toInt(),
                        resources.getDimension(R.dimen.native_ad_cache_height).toInt()
                    )
                    val activity = requireActivity()
                    adFlyweight.show(activity, binding.adContainer, object : AdListener {
                        override fun onAdClicked() {
                        }

                        override fun onAdClosed() {
                        }

                        // The container is hidden on a show failure, on a load failure, and also
                        // as soon as onAdResult fires.
                        override fun onAdFailed(adError: AppError) {
                            binding.adContainer.setGone()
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
                            logAdShow("", "", uuid, "", "", adId, "", "", requestId)
                            binding.adContainer.setGone()
                        }
                    })
                }

                override fun onAdFailed() {
                    binding.adContainer.setGone()
                }

            },
            lifecycleScope
        )
    }

    /**
     * attachToParent is false, so adding the view to the container is left to the caller.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdWaitBinding =
        AdWaitBinding.inflate(inflater, container, false)

    /**
     * requestHostCancel runs on every resume as well as on the rewarded-ad load and failure paths.
     */
    override fun onResume() {
        super.onResume()
        requestHostCancel()
    }
}
