/*
 * Shows a full-screen reward dialog where the user watches ads toward a capped count, with a
 * progress bar and an hourly countdown. initViews seeds the view model's coin, progress and max
 * flows from the parsed argument and WalletManager. Two collectors then keep the bar and labels in
 * step while the fragment is resumed. A bus listener re-reads the ad count and shows a toast, and
 * the countdown re-arms itself each period. Tapping reward either hands the config to dataSource
 * once the cap is reached, or loads and shows an ad, reports the result to TaskManager and posts a
 * refresh event.
 */
package app.wallet

import app.ads2.AdDisplay as Ad
import app.ads2.AdEventListener
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.analytics.EventTracker as Analytics
import base.BaseDataFragment
import eventbus.EventBus as EventBusCore
import eventbus.EventBus as EventBusProvider
import app.context.ToastHelper as AppToast
import app.context.CoroutineLauncher
import app.context.setGone
import app.context.setVisible
import app.databinding.DialogRewardAdBinding
import app.model.AdEvent
import app.wallet.WalletPlaceholder as TaskProgressChangedEvent
import app.wallet.WalletPlaceholder as WalletProgressChangedEvent
import app.context.AppUtils as ScreenMetrics
import app.reward.task.TaskManager
import app.context.ToastHelper as EncodedToast
import app.net.TimeUtil
import com.app.mobile.ui.core.R
import strings.Strings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdFragment : BaseDataFragment<DialogRewardAdBinding>() {

    /**
     * vm reads this delegate lazily, so the fragment-scoped model is created on first access,
     * which is the first flow assignment in initViews.
     */
    private val viewModelLazy = viewModels<RewardViewModel>()

    private val vm: RewardViewModel
        get() = viewModelLazy.value

    @JvmField
    var rewardConfig: CoinState? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRewardAdBinding = DialogRewardAdBinding.inflate(inflater, container, false)

    /**
     * A dim of 0.85 together with match-parent width and height makes the dialog cover the whole
     * screen.
     */
    override fun getDimAmount(): Float  = 0.85f
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowWidth(): Int  = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getTitle(): String = Strings.decode("", "")

    override fun initViews() {
        rewardConfig = coinStateFromJson(arguments?.getString(Strings.decode("", "")))

        // maxFlow is assigned here, before either collector starts, so the percentage maths below
        // reads the real maximum.
        vm.coinFlow.value      = rewardConfig?.coin ?: 0
        vm.progressFlow.value  = WalletManager.getAdCount()
        vm.maxFlow.value       = WalletManager.MAX_AD_COUNT

        binding.closeButton.setOnClickListener  { onCloseClicked(it)  }
        binding.rewardButton.setOnClickListener { onRewardClicked(it) }

        lifecycleScope.launchWhenResumed {
            // Collection is cancelled whenever the fragment drops below RESUMED and restarts on
            // the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.progressFlow.collect { done ->
                    binding.progressText.text = done.toString()
                    // Float division gives a percentage; for example done 3 and max 5 gives 300 /
                    // 5 = 60. If max were 0, the division yields infinity or NaN, and toInt turns
                    // these into Int.MAX_VALUE or 0.
                    binding.progressBar.progress = (done.toFloat() * 100f / vm.maxFlow.value.toFloat()).toInt()
                    if (done >= vm.maxFlow.value) {
                        binding.finishedText.text  = Strings.decode("", "")
                        binding.completeLabel.setGone()
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.maxFlow.collect { total ->
                    binding.maxText.text = "/$total"
                    // total is an Int, but the numerator is a Float, so this is still float
                    // division; it recomputes the bar from the current progress whenever the
                    // maximum changes.
                    binding.progressBar.progress = (vm.progressFlow.value.toFloat() * 100f / total).toInt()
                }
            }
        }

        // 任务进度变化时刷新已观看次数，未满时提示还差几次
        val onTaskProgressChanged: (TaskProgressChangedEvent) -> Unit = {
            vm.progressFlow.value = WalletManager.getAdCount()

            if (vm.progressFlow.value >= vm.maxFlow.value) {
                EncodedToast.show("", "", AppToast)

            } else {
                // For example, max 5 and progress 2 gives 3, shown between two decoded text
                // pieces.
                val remaining = vm.maxFlow.value - vm.progressFlow.value
                AppToast.show(Strings.decode("", "") + remaining + Strings.decode("", ""))
            }
        }
        val immediate = Dispatchers.Main.immediate
        val eventBus = EventBusProvider.get(EventBusCore::class.java)
        val eventName = TaskProgressChangedEvent::class.java.name
        // Delivered on Dispatchers.Main.immediate, so the handler can set flows and show toasts
        // directly; this fragment is the lifecycle owner and STARTED is the state passed.
        eventBus.observeEvent(this, eventName, Lifecycle.State.STARTED, immediate, false, onTaskProgressChanged)

        launchCountdown()

        binding.adPlaceholder.setVisible()

        // The placeholder is made visible before its loading starts.
        binding.adPlaceholder.startLoading()
    }

    override fun onResume() {
        super.onResume()

        requestHostCancel()
    }

    // 每小时一个周期：周期结束后更新观看次数并重新开始倒计时
    private fun launchCountdown() {
        // One period is 60 × 60 × 1000 = 3,600,000 ms.
        val periodMs = 60 * 60 * 1000

        lifecycleScope.launch {
            // If a whole period has passed since the last sync, the sync time is restamped so a
            // fresh hour begins. Otherwise the current hour continues: a sync 10 minutes ago
            // leaves (3,600,000 − 600,000) / 1000 = 3000 s.
            if (WalletManager.getLastSyncTime() + periodMs < TimeUtil.getElapsedMillis()) {
                WalletManager.setLastSyncTime(TimeUtil.getElapsedMillis())
            }

            // Integer division truncates the remaining milliseconds to whole seconds.
            val initialRemainingSec = ((WalletManager.getLastSyncTime() + periodMs - TimeUtil.getElapsedMillis()) / 1000).toInt()

            CoroutineLauncher.countdown(
                seconds           = initialRemainingSec,
                scope             = lifecycleScope,
                onTick            = { remainSec ->
                    val durationStr = TimeUtil.formatDuration(remainSec)
                    binding.countdownText.text = durationStr + Strings.decode("", "")
                },
                onFinish          = {
                    lifecycleScope.launch {
                        // After a one-second wait, the elapsed check is repeated. If the period
                        // has not actually ended, nothing is reset and no new countdown starts.
                        delay(1000)
                        if (WalletManager.getLastSyncTime() + periodMs <= TimeUtil.getElapsedMillis()) {
                            // Only while the count is below 5 is one view removed; the bar is then
                            // zeroed and the labels show the new count.
                            if (WalletManager.getAdCount() < 5) {
                                WalletManager.decrementAdCount()
                                binding.progressBar.progress = 0
                                binding.progressText.text = WalletManager.getAdCount().toString()
                                binding.maxText.text = "/${WalletManager.MAX_AD_COUNT}"
                            }
                            WalletManager.setLastSyncTime(TimeUtil.getElapsedMillis())
                            // Calls itself to start the next period's countdown in a new
                            // coroutine.
                            launchCountdown()
                        }
                    }
                }
            )
        }
    }

    // 通知钱包页刷新进度
    private fun notifyWalletRefresh() {
        val refreshEvent = WalletProgressChangedEvent()
        val eventBus = EventBusProvider.get(EventBusCore::class.java)
        // Both aliases name the same class, so this event name equals the one initViews observes.
        val eventName = WalletProgressChangedEvent::class.java.name
        eventBus.postEvent(eventName, refreshEvent, 0L)
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the dialog close even after its state has been saved.
        dismissAllowingStateLoss()
    }


    private fun onRewardClicked(view: View) {
        // At the cap, the dialog closes and the config goes to dataSource; the safe call skips
        // this when dataSource is null.
        if (vm.progressFlow.value >= vm.maxFlow.value) {
            dismissAllowingStateLoss()
            dataSource?.onWalletItem(rewardConfig)
            return
        }

        Analytics.track(Strings.decode("", ""))

        notifyHostRefresh()

        AdSlotManager.getLazyInstance().loadAd(
            2000,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: Ad) {
                    // If the fragment has lost its activity by load time, the ad is not shown.
                    val currentActivity = activity ?: return

                    requestHostCancel()

                    adFlyweight.show(
                        activity      = currentActivity,
                        parentView    = binding.adContainer,
                        flyweightShowCallback = object : AdEventListener {
                            override fun onAdResult(
                                uuid: String, slotId: Int, platformId: Int, adId: String,
                                price: Long, adActivityTime: Long, requestId: String
                            ) {
                                showHintText(Strings.decode("", ""))

                                // Builds the AdEvent from the callback fields; requestId is not
                                // carried into it.
                                TaskManager.reportTask(
                                    Strings.decode("", ""), AdEvent(
                                        uuid, slotId, platformId, adId, price, adActivityTime
                                    )
                                )

                                // After the task report, a refresh event is posted.
                                notifyWalletRefresh()
                            }

                            override fun onAdClicked() {}

                            override fun onAdClosed() {
                                // On close, the next ad is loaded with defaults, using the
                                // activity captured when this ad loaded for the screen height.
                                AdSlotManager.getLazyInstance().loadAdWithDefaults(
                                    1040,
                                    ScreenMetrics.getScreenHeight(currentActivity),
                                    resources.getDimension(
                                        R.dimen.reward_ad_inset
                                    ).toInt()
                                )
                            }

                            override fun onAdFailed(error: AppError) {
                                // This show-time failure path matches the load failure below:
                                // cancel the host request, then show the same toast.
                                requestHostCancel()
                                EncodedToast.show("", "", AppToast)
                            }
                        }
                    )
                }

                override fun onAdFailed() {

                    requestHostCancel()
                    EncodedToast.show("", "", AppToast)
                }
            },
            scope = lifecycleScope
        )
    }

}
