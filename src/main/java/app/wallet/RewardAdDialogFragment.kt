/*
 * A full-screen dialog that counts watched reward ads against a fixed target of five and, once the
 * target is met, closes and hands the parsed coin state to dataSource. Below the target, a confirm
 * tap shows a loading dialog and loads an ad. When that ad closes, a floating progress view is
 * attached to the top activity and fills over 30 seconds. If the ad supports an action callback,
 * the action completes that progress at once and requests a second ad. Two collectors on
 * remainFlow and totalFlow redraw the counter and progress bar, and TaskRecord events from the
 * event bus re-read the count from WalletManager.
 */
package app.wallet

import ad.core.ActionAdFlyweight
import ad.core.AdActionListener
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker as AdLogger
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.analytics.EventTracker
import app.animation.createShrinkAnimator
import app.config.ActivityTracker
import base.BaseDataFragment as BaseDialogFragment
import app.bridge.AppContextHolder
import app.context.setGone
import app.context.setVisible
import app.context.ToastHelper as ErrorReporter
import eventbus.EventBus
import app.wallet.WalletPlaceholder as AdRewardEvent
import eventbus.EventBus as ServiceLocator
import eventbus.EventBus as EventPoster
import app.model.AdEvent
import app.reward.databinding.ActivityRewardBinding
import app.reward.databinding.DialogRewardBinding
import app.reward2.TaskRecord
import app.reward.task.TaskManager
import app.session.AdSdk as SessionHolder
import app.settings.AppSettings
import media.RawPlayer
import app.context.ToastHelper as ToastUtils
import app.context.AppUtils as ScreenUtils
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createPrimaryDialog
import strings.StringDecoder
import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads, shows and counts reward ads across the host activity and whichever activity is on top.
 */
class RewardAdDialogFragment : BaseDialogFragment<ActivityRewardBinding>() {

    /**
     * Holds coinFlow, remainFlow and totalFlow; the last two drive the counter, the progress bar
     * and the finish state.
     */
    private val viewModel: RewardViewModel by viewModels()
    /**
     * Parsed from the fragment arguments in initViews; it may be null, in which case the coin
     * shown is 0 and null is passed to onWalletItem.
     */
    private var adInfo: CoinState? = null
    /**
     * Set only by attachDialogView, so non-null means the floating progress view has been
     * inflated; onAction checks it before finishing early.
     */
    private var dialogBinding: DialogRewardBinding? = null
    /**
     * Lazy, so the same loading dialog instance is shown on every confirm tap and dismissed on
     * both load success and failure.
     */
    private val dialogFragment by lazy { createPrimaryDialog() }
    /**
     * Shared animator from 0 to 100, started in attachDialogView and cancelled by the ad action
     * callback.
     */
    private val progressAnimator by lazy { ValueAnimator.ofInt(0, 100) }

    override fun initViews() {
        createShrinkAnimator(binding.confirmLayout).start()
        // The coin state arrives as a JSON string argument.
        adInfo = coinStateFromJson(arguments?.getString(StringDecoder.decode("", "")))
        viewModel.coinFlow.value = adInfo?.coin ?: 0
        viewModel.remainFlow.value = WalletManager.shared.getAdCount()
        // The target is set to 5 no matter what WalletManager holds; the let block does not use
        // its receiver.
        WalletManager.shared.let { viewModel.totalFlow.value = 5 }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.confirmLayout.setOnClickListener {
            // Uses >=, so a count above the target also counts as done. Example: remain 5, total 5
            // dismisses the dialog; remain 4 starts an ad load.
            if (viewModel.remainFlow.value >= viewModel.totalFlow.value) {
                dismissAllowingStateLoss()
                // The dialog is dismissed before dataSource gets the coin state.
                dataSource?.onWalletItem(adInfo)
            } else {
                EventTracker.Companion.instance.trackButtonClick(StringDecoder.decode("", ""))
                val fm = requireActivity().supportFragmentManager
                // The loading dialog goes up before loadAd starts, so it covers the whole load.
                dialogFragment.show(fm, StringDecoder.decode("", ""))

                AdSlotManager.Companion.lazyInstance.loadAd(
                    2000,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            dialogFragment.dismissAllowingStateLoss()
                            // Only ActionAdFlyweight ads get the early-finish callback; other ad
                            // types rely on the 30-second animation alone.
                            if (adFlyweight is ActionAdFlyweight) {
                                adFlyweight.setActionListener(object : AdActionListener {
                                    override fun onAction() {
                                        // Ignores the action until onAdClosed has attached the
                                        // floating view; after that it jumps the bar to 100 and
                                        // loads the follow-up ad.
                                        if (dialogBinding != null) {
                                            progressAnimator.cancel()
                                            dialogBinding?.progress?.setProgressValue(100)
                                            requestRewardAd()
                                        }
                                    }
                                })
                            }
                            activity?.let { hostActivity ->
                                cancelHostView()
                                // The ad renders into binding.adLayout using the activity captured
                                // when the load finished.
                                adFlyweight.show(hostActivity, binding.adLayout, object : AdEventListener {
                                    override fun onAdClicked() {}

                                    override fun onAdClosed() {
                                        // Preloads the next ad at full screen width and the
                                        // preload height dimension, ready for a later request.
                                        AdSlotManager.Companion.lazyInstance.preloadAd(
                                            1040,
                                            ScreenUtils.getScreenWidth(hostActivity),
                                            resources.getDimension(R.dimen.preload_ad_height).toInt()
                                        )
                                        EventTracker.Companion.instance.trackAdEvent(screenName + StringDecoder.decode("", ""))
                                        // Show the floating countdown over whichever activity is on top now
                                        ActivityTracker.Companion.instance.currentActivity?.let { attachDialogView(it) }
                                    }

                                    // A failure while showing runs the same cleanup and report as
                                    // a failed load, except that the loading dialog was already
                                    // dismissed in onAdLoaded.
                                    override fun onAdFailed(adError: AppError) {
                                        cancelHostView()
                                        ErrorReporter.report("", "", AppContextHolder.instance)
                                    }

                                    // A completed ad is submitted to TaskManager and an
                                    // AdRewardEvent is posted on the bus. The count on screen does
                                    // not change here; it changes only when the TaskRecord
                                    // subscription below re-reads it.
                                    override fun onAdResult(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        adActivityTime: Long,
                                        requestId: String
                                    ) {
                                        AdLogger.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                                        notifyResult(StringDecoder.decode("", ""))
                                        TaskManager.shared.submit(
                                            StringDecoder.decode("", ""),
                                            AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                                        )
                                        // The event is posted under its own class name, taken from
                                        // the same class as the event instance.
                                        val event = AdRewardEvent()
                                        val bus = ServiceLocator.defaultInstance.get(EventBus::class.java)
                                        val name = AdRewardEvent::class.java.name
                                        EventPoster.post("", "", name, bus, name, event, 0L)
                                    }
                                })
                            }
                        }

                        // On a load failure the loading dialog is dismissed here, because
                        // onAdLoaded never runs.
                        override fun onAdFailed() {
                            cancelHostView()
                            ErrorReporter.report("", "", AppContextHolder.instance)
                            dialogFragment.dismissAllowingStateLoss()
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
        // repeatOnLifecycle restarts collection on every resume, so the UI redraws from the
        // current value after returning from an ad activity.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.remainFlow.collect { adCount ->
                    binding.progressText.text = "$adCount"
                    // Float math keeps the percentage. Example: 3 of 5 gives 3 * 100 / 5 = 60.
                    binding.progressBar.progress = (adCount * 100.toFloat() / viewModel.totalFlow.value.toFloat()).toInt()
                    // Sounds play only for counts 1 to 4; 0 and counts at or above the target are
                    // silent.
                    when (adCount) {
                        1 -> RawPlayer.instance.play(R.raw.reward_count_1)
                        2 -> RawPlayer.instance.play(R.raw.reward_count_2)
                        3 -> RawPlayer.instance.play(R.raw.reward_count_3)
                        4 -> RawPlayer.instance.play(R.raw.reward_count_4)
                    }

                    // Once the target is met, the finish text is set and doneLayout is hidden;
                    // this happens every time the collector emits.
                    if (adCount >= viewModel.totalFlow.value) {
                        binding.finishText.text = StringDecoder.decode("", "")
                        binding.doneLayout.setGone()
                    }
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.totalFlow.collect { totalCount ->
                    binding.countText.text = "/$totalCount"
                    // The total is always 5 in this fragment, so the divisor is never zero. The
                    // bar is recomputed here too, so it stays right if the total arrives after the
                    // count.
                    binding.progressBar.progress = (viewModel.remainFlow.value.toFloat() * 100 / totalCount).toInt()
                }
            }
        }
        // The subscription is tied to this fragment's lifecycle from STARTED and runs on the main
        // dispatcher immediately, so it can touch the flows and views directly.
        ServiceLocator.defaultInstance.get(EventBus::class.java).subscribe(
            owner = this@RewardAdDialogFragment,
            eventClass = TaskRecord::class.java.name,
            minState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            greedy = false,
        ) { event: TaskRecord ->
            viewModel.remainFlow.value = WalletManager.shared.getAdCount()
            if (viewModel.remainFlow.value >= viewModel.totalFlow.value) {
                ErrorReporter.report("", "", AppContextHolder.instance)
            } else {
                // The message embeds the number of ads still needed. Example: total 5, remain 2
                // gives 3.
                val msg = "${StringDecoder.decode("", "")}${viewModel.totalFlow.value - viewModel.remainFlow.value}${StringDecoder.decode("", "")}"
                ToastUtils.show(msg)
            }
        }
        // The loading view starts before the banner request that follows.
        binding.loadingView.setVisible()
        binding.loadingView.startLoading()
        loadBannerAd()
    }

    /**
     * Adds the floating view only when the decor view is a FrameLayout; any exception during
     * inflation, attachment or animator start is swallowed by runCatching.
     */
    private fun attachDialogView(activity: Activity) {
        val root = activity.window.decorView
        if (root is FrameLayout) {
            kotlin.runCatching {
                dialogBinding = DialogRewardBinding.inflate(LayoutInflater.from(activity))
                dialogBinding?.root?.apply {
                    val params = FrameLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.floating_progress_size).toInt(),
                        activity.resources.getDimension(R.dimen.floating_progress_size).toInt()
                    )
                    // Pinned to the left edge, offset from the top by the configured margin, at a
                    // square size taken from a dimension.
                    params.gravity = Gravity.LEFT
                    params.topMargin = activity.resources.getDimension(R.dimen.floating_progress_top_margin).toInt()
                    layoutParams = params
                }
                root.addView(dialogBinding?.root)
                // Fills from 0 to 100 over 30000 ms. Each animation frame writes the value to the
                // floating bar while dialogBinding exists.
                progressAnimator.setDuration(30000)
                progressAnimator.addUpdateListener {
                    val progressValue = it.animatedValue as Int
                    dialogBinding?.progress?.progress = progressValue
                }
                progressAnimator.start()
            }
        }
    }

    /**
     * Fills binding.adContainer with a banner when the host activity is still attached; a failed
     * banner load is ignored.
     */
    private fun loadBannerAd() {
        val adHeight = resources.getDimension(R.dimen.banner_ad_height).toInt()
        AdSlotManager.Companion.lazyInstance.loadBanner(
            1040, adHeight, 0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    activity?.run {
                        adFlyweight.show(
                            this, binding.adContainer, null
                        )
                    }
                }

                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    /**
     * Starts the ad SDK, then, outside debug mode, loads one more ad and shows it over the
     * activity now on top. Its result is only tracked; nothing is submitted to TaskManager, so the
     * count does not change.
     */
    private fun requestRewardAd() {
        lifecycleScope.launch {
            SessionHolder.getAdSdk().start()
            // In debug mode only the SDK start runs and no ad is requested.
            if (!AppSettings.isDebugMode()) {
                EventTracker.Companion.instance.trackAdRequest(screenName + StringDecoder.decode("", ""))
                AdSlotManager.Companion.lazyInstance.loadAd(
                    1020,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            EventTracker.Companion.instance.trackAdLoaded(screenName + StringDecoder.decode("", ""))
                            ActivityTracker.Companion.instance.currentActivity?.let { currentActivity ->
                                adFlyweight.show(currentActivity, binding.adLayout, object : AdEventListener {
                                    override fun onAdClicked() {
                                        EventTracker.Companion.instance.trackAdEvent(screenName + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdClosed() {
                                        EventTracker.Companion.instance.trackAdEvent(screenName + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdFailed(adError: AppError) {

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
                                        AdLogger.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                                        EventTracker.Companion.instance.trackPurchase(screenName + StringDecoder.decode("", ""))
                                    }
                                })
                            }
                        }

                        override fun onAdFailed() {
                        }
                    },
                    scope = lifecycleScope,
                )
            }
        }
    }

    /**
     * Inflated with attachToParent false so the base fragment controls where the root goes.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityRewardBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")
    /**
     * Full width and height with a 0.85 dim make the dialog cover the screen behind a dark
     * backdrop.
     */
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.85f

    /**
     * Runs cancelHostView on every resume, including returns from ad screens.
     */
    override fun onResume() {
        super.onResume()
        cancelHostView()
    }
}

/**
 * Sets the bar value directly; onAction uses it after cancelling the animator so no later frame
 * overwrites the 100.
 */
private fun android.widget.ProgressBar.setProgressValue(value: Int) {
    progress = value
}
