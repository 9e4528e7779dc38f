/*
 * Runs a full-width dialog that animates a percentage, lets the user watch a rewarded ad from slot
 * 2001, and then switches to a result state with a close button. setupViews picks one of two
 * starting states from the argument flag. In the non-flag state, a three-second countdown clicks
 * the watch button itself unless the user tapped it first. onWatchAdClick shows the loading dialog
 * and requests the ad with this class as listener; onAdLoaded shows it; onAdResult stores an
 * AdEvent that initView later reads once onAdClosed calls afterAdClosed. Dismissing the dialog
 * posts bus events for whatever follows.
 */
package ad.dialog

import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker as AdReporter
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import anim.NumberUpdateListener
import app.analytics.EventTracker as Analytics
import app.animation.createHandWaveAnimator
import app.animation.createShrinkAnimator
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import app.config.ActivityTracker
import app.config.AppConfigManager
import app.bridge.AppContextHolder
import app.context.ToastHelper as AppInfo
import app.context.CoroutineLauncher
import app.context.setGone
import app.context.setInvisible
import app.context.setVisible
import app.databinding.RewardedDialogBinding
import app.dialog.LoadingDialog as LoadingDialog2
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import app.reward.dialog.AdFreeChecker
import app.reward.dialog.AdRequestHelper
import app.reward.task.TaskController
import app.reward.task.TaskManager
import app.reward2.Reward
import media.RawPlayer
import app.wallet.WalletPlaceholder
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.decode

class WalletDialogBinding : BaseBindingActivity<RewardedDialogBinding>(),
    AdLoadListener, AdEventListener {

    /**
     * Elapsed-realtime timestamp taken when the loading dialog is shown; it stays 0 until the
     * first watch click, and onAdLoaded measures the dialog's minimum on-screen time from it.
     */
    private var shownTime = 0L

    /**
     * Target percentage from settings, read once; animations run from 0 to percent / 100, so 75
     * animates 0.0 to 0.75, and setupViews also compares it with 8888 to choose a sound.
     */
    private val percent by lazy { AppConfigManager.instance.settings.percent }

    /**
     * Flag written by newInstance; false when there are no arguments or the key is absent, and
     * true makes setupViews open directly in the close-button state.
     */
    private val rewardedFlag by lazy {
        arguments?.getBoolean(decode("", "")) ?: false
    }

    /**
     * One loading dialog per fragment instance, reused for every show and dismiss, which is why
     * each dismiss is guarded by isAdded.
     */
    private val loadingDialog by lazy {
        LoadingDialog2().apply {
            arguments = Bundle().apply {
                putInt(
                    decode("", ""),
                    AppConfigManager.instance.settings.ownerId
                )
            }
        }
    }

    override fun onAdClicked() {
        Analytics.trackAdClick(decode("", ""))
    }

    /**
     * Switches to the result state first through afterAdClosed, then cleans up the loading dialog
     * and countdown text left over from the watch flow.
     */
    override fun onAdClosed() {
        afterAdClosed()
        Analytics.trackAdClose(decode("", ""))
        if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }

        binding.progressText.setGone()

        // Runs in lifecycleScope, so it is cancelled with the fragment; after 10 seconds it
        // requests slot 1022 only if one is available for that size and the user is not ad-free.
        lifecycleScope.launch {
            delay(10 * 1000L)
            AdSlotManager.getInstance().apply {
                if (hasAdForSize(1022, 0, 0) && !AdFreeChecker.isAdFree()) {
                    Analytics.trackRequest(decode("", ""))
                    AdSlotManager.getInstance().loadAd(1022, listener = object : AdLoadListener {
                        // The follow-up ad is shown on whatever activity ActivityTracker reports
                        // as current; if there is none, nothing is shown. Both its close and a
                        // load failure preload slot 1020.
                        override fun onAdLoaded(adFlyweight: AdInstance) {
                            Analytics.trackAdLoaded(decode("", ""))
                            ActivityTracker.getInstance().currentActivity?.let {
                                adFlyweight.show12(
                                    it,
                                    binding.adContainer,
                                    object : AdEventListener {
                                        override fun onAdClicked() {
                                            Analytics.trackAdClick(decode("", ""))
                                        }

                                        override fun onAdClosed() {
                                            Analytics.trackAdClose(decode("", ""))
                                            AdSlotManager.getInstance().loadAdWithDefaults(1020)
                                        }

                                        override fun onAdFailed(error: AppError) {
                                        }

                                        override fun onAdResult(
                                            uuid: String, slotId: Int, platformId: Int, adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {
                                            AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                                            Analytics.trackAdResult(decode("", ""))
                                        }
                                    }
                                )
                            }
                        }

                        override fun onAdFailed() {
                            AdSlotManager.getInstance().loadAdWithDefaults(1020)
                        }
                    }, scope = lifecycleScope)

                }
            }

        }
        // Clears and hides the banner after the rewarded ad closes, then preloads a new banner
        // (width from the dimension resource) and slot 1022.
        binding.bannerContainer.apply {
            removeAllViews()
        }

        binding.bannerContainer.setGone()

        AdSlotManager.getInstance().loadAdWithDefaults(
            1040,
            AppContextHolder.appContext!!.resources.getDimension(R.dimen.E5j426jjjEj).toInt(), 0
        )
        AdSlotManager.getInstance().loadAdWithDefaults(1022)

    }

    /**
     * The error is dropped; handling is the same as the no-argument failure path.
     */
    override fun onAdFailed(error: AppError) {
        onAdFailed()
    }

    override fun onAdLoaded(adFlyweight: AdInstance) {
        Analytics.trackAdLoaded(decode("", ""))
        // launchWhenResumed suspends the block while the fragment is not resumed, so the ad is
        // shown only on screen. For example, shown at 10,000 ms and loaded at 10,600 ms gives
        // elapsed 600, so it waits another 1,400 ms.
        lifecycleScope.launchWhenResumed {
            // Keep the loading dialog on screen for at least two seconds
            val elapsed = SystemClock.elapsedRealtime() - shownTime
            if (elapsed < 2000L) {
                delay(2000L - elapsed)
            }
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }
            // Passing this as the event listener routes click, close and result callbacks of the
            // rewarded ad back into this class.
            activity?.let { adFlyweight.show12(it, binding.adContainer, this@WalletDialogBinding) }
        }
    }

    override fun onAdFailed() {
        if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
        // Re-enables the watch button that onWatchAdClick disabled, so the user can retry after a
        // failed load.
        binding.watchButton.isClickable = true
        ErrorReporter.report(
            "",
            "",
            AppInfo
        )
    }

    override fun onAdResult(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.trackAdResult(decode("", ""))
        // Saves the ad data in FirstTaskManager.config, where initView reads the price to pick a
        // title and reports the task with it.
        val adData = AdEvent(
            uuid, slotId, platformId, adId, price, adActivityTime
        )
        FirstTaskManager.config = adData
    }

    override fun screenName(): String {
        return decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getThemeResId(): Int {
        return -1
    }

    override fun getDialogWidth(): Int {
        return -1
    }

    override fun setupViews() {
        dialog?.window?.setType(99)
        // With both set, the dialog cannot be dismissed by an outside touch or the back key; only
        // the close button or code paths end it.
        setCanceledOnTouch(false)
        setCancelable(false)
        createHandWaveAnimator(binding.handStart, binding.handEnd).start()
        binding.watchButton.setOnClickListener {
            onWatchAdClick(this, it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(this, it)
        }
        // Flag state: the close button appears at once with no countdown, and banner and slot 1022
        // are preloaded for later.
        if (rewardedFlag) {
            binding.closeButton.setVisible()
            binding.watchButton.setInvisible()
            createShrinkAnimator(binding.closeButton).start()
            // Animates the percentage text over 1.5 seconds, speeding up toward the end;
            // NumberUpdateListener writes each value into percentText with the decoded prefix
            // text.
            ValueAnimator.ofFloat(0.0f, percent / 100.0f).setDuration(1500).apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    NumberUpdateListener(
                        binding.percentText,
                        decode("", "") +
                                decode("", "") + ""
                    )
                )
                start()
            }
            binding.progressText.setGone()

            AdSlotManager.getInstance().loadAdWithDefaults(
                1040,
                AppContextHolder.appContext!!.resources.getDimension(R.dimen.E5j426jjjEj).toInt(), 0
            )
            AdSlotManager.getInstance().loadAdWithDefaults(1022)
        } else {
            createShrinkAnimator(binding.watchButton).start()
            ValueAnimator.ofFloat(0.0f, percent / 100.0f).setDuration(1500).apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener(
                    NumberUpdateListener(
                        binding.percentText,
                        decode("", "") +
                                decode("", "") + ""
                    )
                )
                start()
            }
            // The start sound depends on the configured percentage; any value other than 8888
            // plays the second clip.
            if (percent == 8888) {
                RawPlayer.instance.play(R.raw.Ayy852yyy7A)
            } else {
                RawPlayer.instance.play(R.raw.Ayy106A2yyy)
            }


            // Preloads slot 2001, the slot onWatchAdClick requests, so the watch click is more
            // likely to find an ad ready.
            AdSlotManager.getInstance().apply {
                loadAdWithDefaults(2001)
                loadAdWithDefaults(1022)
            }

            // Shows the remaining count in progressText on each tick; at the end it clicks the
            // watch button only if it is still clickable, so a user tap that already disabled it
            // does not cause a second request.
            CoroutineLauncher.countdown(
                3,
                lifecycleScope,
                onTick = { i ->
                    binding.progressText.text = getString(R.string.Bkk229Bkk5k, i)
                },
                onFinish = {
                    val btn = binding.watchButton
                    if (btn.isClickable) {
                        btn.performClick()
                    }
                }
            )
        }
        // Plays a sound for each Reward event received while the dialog is at least started,
        // deferring playback until it is resumed.
        EventBusProvider.instance.get(EventBus::class.java).observeEvent(
            this,
            Reward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: Reward ->
            lifecycleScope.launchWhenResumed {
                RawPlayer.instance.play(R.raw.AyyyyAy582)
            }
        }
        // Banner for slot 1040 is shown in bannerContainer with no event listener; on failure the
        // container keeps its current visibility.
        AdSlotManager.getInstance()
            .loadAd(
                1040,
                resources.getDimension(R.dimen.E5j426jjjEj).toInt(),
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdInstance) {
                        binding.bannerContainer.setVisible()
                        activity?.let {
                            adFlyweight.show12(
                                it,
                                binding.bannerContainer,
                                null
                            )
                        }
                    }

                    override fun onAdFailed() {
                    }
                },
                lifecycleScope
            )
    }

    /**
     * Result state, reached through afterAdClosed. The title depends on the stored ad price, with
     * null treated as 0: 3,500,000 picks the first text, while exactly 3,000,000 picks the second.
     */
    override fun initView() {
        val config = FirstTaskManager.config
        val title =
            if (config != null && (config.price ?: 0) > 3000000) {
                decode("", "")
            } else {
                decode("", "")
            }

        TaskManager.instance.userStats.reportTask(
            title,
            FirstTaskManager.config
        )
        // Swaps the watch button for the close button, keeping the watch button's layout space
        // with setInvisible.
        binding.closeButton.setVisible()
        binding.watchButton.setInvisible()
        createShrinkAnimator(binding.closeButton).start()

        ValueAnimator.ofFloat(0f, percent / 100.0f).setDuration(1500L).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener(
                NumberUpdateListener(
                    binding.percentText,
                    decode("", "") +
                            decode("", "") + ""
                )
            )
            start()
        }

        // Requests a fresh banner for the result state; onAdClosed requests 1040 again right after
        // this returns.
        AdSlotManager.getInstance()
            .loadAd(
                1040,
                AppContextHolder.appContext!!.resources.getDimension(R.dimen.E5j426jjjEj).toInt(), 0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdInstance) {
                        binding.bannerContainer.setVisible()
                        activity?.let {
                            adFlyweight.show12(
                                it,
                                binding.bannerContainer,
                                null
                            )
                        }
                    }

                    override fun onAdFailed() {
                    }
                },
                lifecycleScope
            )

        // Marks the task finished once the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            TaskManager.instance.finishTask(true)
        }

        // Closes the dialog automatically after three ticks unless the close button was already
        // used, since onCloseClick makes it unclickable.
        CoroutineLauncher.countdown(
            3,
            lifecycleScope,
            onTick = { },
            onFinish = {
                val btn = binding.closeButton
                if (btn.isClickable) {
                    btn.performClick()
                }
            }
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewardedDialogBinding.inflate(inflater, container, false)

    /**
     * After the normal dismiss, posts a Placeholder event with no delay and hands a new
     * WalletPlaceholder with its class name and the bus to AdRequestHelper.loadAd.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val placeholder = Placeholder()
        val provider = EventBusProvider.instance
        provider.get(EventBus::class.java).postEvent(Placeholder::class.java.name, placeholder, 0L)
        val walletPlaceholder = WalletPlaceholder()
        val bus = provider.get(EventBus::class.java)
        val typeName = WalletPlaceholder::class.java.name
        AdRequestHelper.loadAd(
            "",
            "",
            typeName,
            bus,
            typeName,
            walletPlaceholder,
            0L
        )
    }

    companion object {
        /**
         * The rewarded flag travels through the arguments bundle, so it must be set here, before
         * rewardedFlag is first read in setupViews.
         */
        fun newInstance(rewarded: Boolean = false): WalletDialogBinding {
            return WalletDialogBinding().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        decode("", ""),
                        rewarded
                    )
                }
            }
        }

        /**
         * Disables the button first so the countdown's performClick and repeated taps cannot
         * request twice. shownTime is set right after the loading dialog is shown, because
         * onAdLoaded measures the two-second minimum from it.
         */
        private fun WalletDialogBinding.onWatchAdClick(dialog: WalletDialogBinding, view: View) {
            view.isClickable = false
            Analytics.trackClick(decode("", ""))
            RawPlayer.instance.play(R.raw.B42f2ffffB)
            loadingDialog.show(requireActivity().supportFragmentManager, decode("", ""))
            shownTime = SystemClock.elapsedRealtime()
            Analytics.trackRequest(decode("", ""))
            AdSlotManager.getInstance().loadAd(2001, listener = this@onWatchAdClick, scope = lifecycleScope)
        }

        /**
         * Disabling the button stops the close countdown from clicking it again; the dismiss then
         * triggers onDismiss and its bus events.
         */
        private fun WalletDialogBinding.onCloseClick(dialog: WalletDialogBinding, view: View) {
            view.isClickable = false
            Analytics.trackClick(decode("", ""))
            this.dismissAllowingStateLoss()
        }

    }

    /**
     * Entry point from onAdClosed into the result state.
     */
    fun afterAdClosed() = initView()
}
