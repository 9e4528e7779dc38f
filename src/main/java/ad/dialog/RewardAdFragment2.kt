/*
 * Shows a full-screen dialog that cannot be cancelled, counts down three seconds and then requests
 * and shows a reward ad, either on its own or when the close button is tapped. initViews starts
 * the intro animations, the countdown and a looping animation. Each path to an ad goes through
 * showAd, whose rewardTriggered flag lets only one request run at a time. The ad loader calls back
 * into onAdLoaded or the onAdFailed overloads, and the shown ad calls back into onAdResult,
 * onAdClicked and onAdClosed. onResume retries an automatic show after the countdown, and
 * onAdClosed schedules a second ad load for id 1020.
 */
package ad.dialog

import ads.error.AppError
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.analytics.EventTracker
import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.animation.createDialogAnimator
import app.animation.createHandWaveAnimator
import app.animation.createShrinkAnimator
import app.config.ActivityTracker
import app.config.AppConfigManager
import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import databinding.RewardAdBinding
import eventbus.EventBus as EventBusProvider
import eventbus.EventBus as EventChannel
import events.AppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import media.RawPlayer
import strings.StringDecoder
import app.reward.task.TaskManager
import app.context.CoroutineLauncher
import app.context.ToastHelper
import app.context.setGone as gone

class RewardAdFragment2 : BaseBindingDialogFragment<RewardAdBinding>(),
    AdLoadListener,
    AdEventListener {

    /**
     * Set by showAd and cleared only by the two onAdFailed overloads, so repeated calls from the
     * countdown, the button and onResume start at most one load.
     */
    private var rewardTriggered = false
    /**
     * Holds the elapsedRealtime of the last request, which onAdLoaded uses to work out how long to
     * wait before showing.
     */
    private var lastShownTime = 0L
    /**
     * Set when the countdown ends and read by onResume, so coming back to the screen after the
     * countdown still shows the ad.
     */
    private var countdownFinished = false

    // ============= 配置 =============
    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * No dim plus MATCH_PARENT in both directions makes the dialog cover the whole window without
     * shading what is behind it.
     */
    override fun getDimAmount(): Float = 0f

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // With both off, the dialog leaves only through dismissAllowingStateLoss after an ad
        // result.
        setCanceledOnTouch(false)
        setCancelable(false)
        startIntroAnimation()

        // Ticks 3, 2, 1 into countdownText; onFinish shows the ad only if the fragment is resumed,
        // otherwise onResume does it later.
        CoroutineLauncher.countdown(
            3,
            lifecycleScope,
            onTick = { count ->
                binding.countdownText.text = getString(R.string.countdown_text, count)
            },
            onFinish = {
                countdownFinished = true
                binding.countdownText.gone()
                binding.closeButton.isClickable = false
                if (isResumed) showAd(true)
            }
        )

        // The close button does not close the dialog; it starts a manual ad request, and the
        // rewardTriggered guard stops a second load.
        binding.closeButton.setOnClickListener { showAd(false) }

        val settings = AppConfigManager.instance.settings
        val taskManager2 = TaskManager.instance
        // The shown reward is baseReward divided by the store ratio, e.g. 1000 with ratio 100
        // shows 10.
        binding.rewardText.text = (settings.baseReward / taskManager2.taskStore.ratio).toString()

        binding.animationView.setAnimation(StringDecoder.decode("", ""))
        binding.animationView.setImageAssetsFolder(StringDecoder.decode("", ""))

        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            // Restarting 600 ms after each end makes the animation loop for as long as
            // lifecycleScope is alive.
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后延迟600毫秒重新播放
                lifecycleScope.launch {
                    delay(600)
                    binding.animationView.playAnimation()
                }
            }
        })
        RawPlayer.instance.play(R.raw.popup_sound)
    }

    fun showAd(auto: Boolean) {
        // Ignores every call after the first until a failure callback clears the flag.
        if (rewardTriggered) return
        rewardTriggered = true
        EventTracker.instance.trackAdShow(StringDecoder.decode(if (auto) "" else "", ""))
        RawPlayer.instance.play(R.raw.click_sound)
        requestHostCancel()
        // Taken before the load, so the time spent loading counts toward the 2000 ms minimum in
        // onAdLoaded.
        lastShownTime = SystemClock.elapsedRealtime()
        // Passing this as listener routes the result to onAdLoaded or onAdFailed below.
        AdSlotManager.instance.loadAd(2001, listener = this, scope = lifecycleScope)
    }

    override fun onAdLoaded(ad: LoadedAd) {
        // Waits until the fragment is resumed, then pads the wait to 2000 ms since the request:
        // loaded after 500 ms waits 1500 more, loaded after 2500 ms shows at once.
        lifecycleScope.launchWhenResumed {
            val now = SystemClock.elapsedRealtime()
            if (now - lastShownTime < 2000) delay(2000 - (now - lastShownTime))
            // 显示广告
            requestHostCancel()
            // Passing this as AdEventListener sends the result, click and close events back to
            // this fragment.
            ad.show(requireActivity(), binding.rootLayout, this@RewardAdFragment2)

        }
    }

    override fun onAdFailed() {
        requestHostCancel()
        // Clearing the flag lets a later showAd, for example from onResume, try again.
        rewardTriggered = false
        ErrorReporter.report("", "", ToastHelper.instance)
    }

    /**
     * Unlike the other overload, this one only clears the flag and reports nothing.
     */
    override fun onAdFailed(adError: AppError) {
        rewardTriggered = false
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
        EventTracker.instance.trackAdResult(StringDecoder.decode("", ""))
        val taskManager = TaskManager.instance

        taskManager.incrementFailCount()
        // Runs only while resumed, so the task update, report and dismiss wait until the user is
        // back on this screen.
        lifecycleScope.launchWhenResumed {
            showHintText(StringDecoder.decode("", ""))
            // Adds the stored ad price (0 when adData is null) to this price, e.g. 2,500,000 +
            // 600,000 = 3,100,000 is above 3,000,000 and picks the first string.
            val toastSid = if (price + (FirstTaskManager.adData?.price ?: 0) > 3_000_000) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            taskManager.finishTask(true)
            taskManager.userStats.report(
                device = toastSid,
                event = AdEvent(
                    uuid = uuid,
                    slotId = slotId,
                    platformId = platformId,
                    adId = adId,
                    price = price,
                    adActivityTime = adActivityTime

                )
            )
            // Dismisses last, after the task is finished and reported; allowing state loss avoids
            // the exception a normal dismiss throws once state is saved.
            dismissAllowingStateLoss()
        }
    }

    // ============= 动画 =============

    fun startIntroAnimation() {

        // ========== 1. imageView 缩小动画 ==========
        val shrinkImage = createShrinkAnimator(binding.imageView)

        // ========== 2. 手 + 波纹动画 ==========
        val handWave = createHandWaveAnimator(binding.handView, binding.waveView)

        // ========== 3. Dialog 出场动画 ==========
        val dialogAnim = createDialogAnimator(binding.layer)


        // ========== 按顺序启动 ==========

        dialogAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            // The shrink and hand-wave animations start together once the dialog entrance ends,
            // and both ad ids are preloaded before any request.
            override fun onAnimationEnd(animation: Animator) {

                // 1. imageView 动画启动

                shrinkImage.start()
                //2. 手 + 波纹动画启动
                handWave.start()
                // 预加载广告
                AdSlotManager.instance.preloadAd(2001)
                // This preload serves the delayed load in onAdClosed.
                AdSlotManager.instance.preloadAd(1020)
                // First play of the looping animation; later replays come from the listener in
                // initViews.
                binding.animationView.playAnimation()
            }
        })

        // 最后启动 dialog 出场动画
        dialogAnim.start()

    }

    /**
     * Covers a countdown that finished while the fragment was paused; if onFinish already showed
     * the ad, the rewardTriggered guard makes this a no-op.
     */
    override fun onResume() {
        super.onResume()
        // The 400 ms delay lets the resume settle before showing.
        lifecycleScope.launch {
            delay(400)
            if (countdownFinished) showAd(true)
        }

    }

    override fun onAdClicked() {
        EventTracker.instance.trackAdClick(
            StringDecoder.decode("", "")
        )
    }

    override fun onAdClosed() {
        EventTracker.instance.trackAdClose(
            StringDecoder.decode("", "")
        )
        // 监听 AppEvent 事件并上报
        val dispatcher = Dispatchers.Main.immediate
        // Observes AppEvent on the immediate main dispatcher until DESTROYED and tracks a show for
        // each event.
        val eventChannel = EventBusProvider.instance.getViewModel(EventChannel::class.java)
        eventChannel.observeEvent(
            this,
            AppEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            dispatcher,
            false
        ) { _: AppEvent ->
            EventTracker.instance.trackAdShow(StringDecoder.decode("", ""))
        }
        requestHostCancel()

        lifecycleScope.launch {
            // Ten seconds after close, loads id 1020 only if hasAdForSize reports one available.
            delay(10000)
            if (AdSlotManager.instance.hasAdForSize(1020, 0, 0)) {
                AdSlotManager.instance.loadAd(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(ad: LoadedAd) {
                        // Shows in whichever activity is current and skips silently when there is
                        // none; the null listener means no event callbacks.
                        val act = ActivityTracker.instance.currentActivity ?: return
                        ad.show(act, binding.rootLayout, null)
                    }

                    // A failure here is ignored.
                    override fun onAdFailed() {}
                }, scope = lifecycleScope)
            }
        }
    }
}
