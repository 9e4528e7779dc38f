package dialog

import app.model.AdEvent
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager as AdLoader
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdItem
import app.analytics.EventTracker as Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.animation.createDialogAnimator
import app.animation.createShrinkAnimator
import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdDialog
import databinding.AdLoadingDialogBinding as LoadingDialogBinding
import adui.FragmentDialogs as DialogShower
import ads.error.AppError
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import app.launch.IntentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.logging.Logger as LogReporter
import app.reward2.TaskRecord
import strings.StringDecoder
import app.reward.task.TaskManager
import app.bridge.AppContextHolder
import app.context.CoroutineLauncher as FlowTimer
import app.context.setVisible as visible
import anim.NumberUpdateListener

/**
 * Full-screen dialog that cannot be dismissed by the user. It plays an intro animation and a
 * count-up number, then counts down. After that it either relaunches the app with a referrer
 * (splash mode) or loads an ad and reports the ad's result as a task.
 */
class AdLoadingDialogFragment : BaseBindingDialogFragment<LoadingDialogBinding>(), AdLoadListener,
    AdEventListener {
    companion object {
        /**
         * Both flags are stored in the arguments bundle, so they survive fragment recreation.
         * setupViews reads them back, defaulting to false.
         */
        fun newInstance(isO: Boolean, isOAttach: Boolean): AdLoadingDialogFragment {
            val fragment = AdLoadingDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(StringDecoder.decode("", ""), isO)
            bundle.putBoolean(StringDecoder.decode("", ""), isOAttach)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both flags stay false until setupViews copies them from the arguments.
     */
    private var isFromSplash: Boolean = false
    private var isAttachedMode: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(inflater, container, false)
    }

    val REQ_ID: String
        get() {
            // Splash mode wins: if both flags are true, the first branch is returned. If REQ_ID is
            // read before setupViews, the last branch is returned.
            return if (isFromSplash) StringDecoder.decode("", "")
            else if (isAttachedMode) StringDecoder.decode("", "")
            else StringDecoder.decode("", "")
        }

    /**
     * Zero dim combined with match-parent width and height covers the screen without darkening the
     * window behind it.
     */
    override fun getDimAmount(): Float = 0.0f

    override val contentWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT


    override val contentHeight: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        isFromSplash = requireArguments().getBoolean(StringDecoder.decode("", ""), false)
        isAttachedMode = requireArguments().getBoolean(StringDecoder.decode("", ""), false)
        // Outside touches and back presses are both disabled, so the dialog closes only through
        // its own dismissAllowingStateLoss calls.
        setCanceledOnTouch(false)
        setCancelable(false)

        // 动画叠加
        val buttonChainAnimator = createShrinkAnimator(binding.continueButton)

        // 图标无限循环旋转
        val chainValueAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener {
                binding.loadingIcon.rotation = it.animatedValue as Float
            }
            interpolator = LinearInterpolator()
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        val rootAnimator = createDialogAnimator(binding.layerView).apply {
            // 在 onAnimationEnd 时同时启动两个子动画
            addListener(ChainedAnimatorListener(buttonChainAnimator, chainValueAnimator))
        }
        // Only the root animator is started here. The shrink and rotation animators are started
        // later by ChainedAnimatorListener when the root animation ends.
        rootAnimator.start()
        cancelWithView(rootAnimator, buttonChainAnimator, chainValueAnimator)


        // This waits 250 ms, then animates the number from 0 to 6.66 over 1200 ms. Accelerating
        // makes it rise slowly at first and quickly near the end, so it settles about 1450 ms
        // after setup.
        lifecycleScope.launch {
            delay(250)
            val totalDuration = 1200L
            val startNumber = 0f
            val targetNumber = 6.66f
            //这一行代码设置了持续时间为 totalDuration 的数值动画,动画的起始值为 startNumber,结束值为 targetNumber
            val numberAnimator =
                ValueAnimator.ofFloat(startNumber, targetNumber).setDuration(totalDuration)
            val format = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            numberAnimator.interpolator = AccelerateInterpolator()
            // NumberUpdateListener receives the composed format and writes each animated value
            // into numberText.
            numberAnimator.addUpdateListener(NumberUpdateListener(binding.numberText, format))
            numberAnimator.start()
        }

        // countdown is shared with the onEach lambda and decremented after each display.
        // Successive ticks therefore show 4, then 3, and so on.
        var countdown = 4
        val timerFlow = FlowTimer.interval(1.toDuration(DurationUnit.SECONDS), count = countdown)
            .onEach {
                binding.countdownText.text =
                    getString(R.string.template_second_countdown, countdown)
                countdown--
            }
            .onCompletion {
                // When the timer finishes, the close button appears. If the continue button is
                // still clickable because the user has not tapped it, it is clicked automatically,
                // so the flow continues without input.
                binding.closeButton.visible()
                setCanceledOnTouch(false)
                setCancelable(false)

                if (binding.continueButton.isClickable)
                    binding.continueButton.performClick()

            }

        timerFlow.launchIn(lifecycleScope)

        binding.continueButton.setOnClickListener {
            // Disabling the button first makes the listener act once. The countdown completion
            // checks this flag, and only the no-argument onAdFailed turns it back on.
            it.isClickable = false
            if (isFromSplash) {
                Analytics.track(StringDecoder.decode("", ""))
                // The dialog is dismissed before the app is started. The context is
                // force-unwrapped, so a null holder throws here.
                dismissAllowingStateLoss()
                IntentHelper.startAppWithReferrer(
                    AppContextHolder.context!!,
                    StringDecoder.decode("", "")
                )
            } else {
                Analytics.track(StringDecoder.decode("", ""))
                startAdLoad()
                // Results come back through the AdLoadListener callbacks below, which are tied to
                // this fragment's lifecycleScope.
                AdLoader.instance.load(2000, listener = this, scope = lifecycleScope)
            }
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Observes TaskRecord events only while at least STARTED, delivered on the main thread. A
        // record whose position matches shows a reward dialog through the activity's fragment
        // manager, so that dialog is not owned by this one, and then closes this dialog. Other
        // positions are ignored.
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { it: TaskRecord ->
            when (it.position) {
                StringDecoder.decode("", "") -> {
                    val adSlot = createAdDialog(it.reward)
                    val manager = requireActivity().supportFragmentManager
                    DialogShower.show("", "", manager, "", "", adSlot, manager)
                    hideLoading()
                    notifyResult()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onAdLoaded(adFlyweight: AdItem) {
        hideLoading()
        // This fragment is passed as the AdEventListener, so onAdResult, onAdClicked and
        // onAdClosed are delivered back here.
        adFlyweight.show(requireActivity(), binding.rootLayout, this@AdLoadingDialogFragment)
    }

    /**
     * The error variant notifies the result and leaves the continue button disabled.
     */
    override fun onAdFailed(adError: AppError) {
        LogReporter.log(StringDecoder.decode("", ""))
        notifyResult()
        hideLoading()
    }

    /**
     * The no-argument variant does not notify. It re-enables the continue button so the user can
     * start another load.
     */
    override fun onAdFailed() {
        LogReporter.log(StringDecoder.decode("", ""))
        binding.continueButton.isClickable = true
        hideLoading()
    }

    override fun onAdResult(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long,
        requestId: String
    ) {
        hideLoading()
        showHintText(StringDecoder.decode("", ""))
        // Every field except requestId is packed into the AdEvent that is reported to TaskManager.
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
    }

    /**
     * Ad clicks and closes trigger no action in this dialog.
     */
    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    /**
     * 根动画结束时，同时启动按钮动画和图标旋转动画，并预加载广告。
     */
    private class ChainedAnimatorListener(
        private val shrinkAnimator: Animator,
        private val rotateAnimator: ValueAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        /**
         * The preload here is separate from the load started by the continue button, and it begins
         * as soon as the intro animation ends.
         */
        override fun onAnimationEnd(animation: Animator) {
            // 根动画结束后，同时启动按钮动画和图标旋转
            shrinkAnimator.start()
            rotateAnimator.start()
            AdLoader.instance.preload(2001)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

}
