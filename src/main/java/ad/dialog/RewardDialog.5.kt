/*
 * Shows a full-screen reward dialog and runs the rewarded-ad flow that follows a claim. On open it
 * formats the coin value, plays a sound and fades in an overlay. Tapping claim disables the
 * button, shows a shared loading fragment and picks an ad path by channel. On one channel two ad
 * slots load at once and the higher price is shown, if it clears a threshold. When an ad closes,
 * initView reports the task, syncs tasks and dismisses the dialog, so AdEventListener must finish
 * before that teardown runs.
 */
package ad.dialog

import app.reward.dialog.AdFreeChecker
import app.ads2.AdDisplay as AdInstance
import app.ads2.BaseAdController
import ad.manager.AdSlotManager
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.closeOverlay
import com.app.mobile.ui.core.getAdChannel
import app.config.AppConfigManager
import app.config.BaseBindingDialogFragment
import databinding.RewardBinding
import app.context.setGone
import app.context.setInvisible
import app.context.setVisible
import media.RawPlayer
import strings.Strings
import app.reward.task.TaskManager
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.error.AppError
import anim.NumberTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.ads2.ParamChecker
import app.bridge.AppContextHolder
import app.context.ToastHelper as ErrorReporter
import app.model.AdEvent

class RewardDialog : BaseBindingActivity<RewardBinding>() {

    /**
     * The loading fragment is built once, on first access, and reused by every later call to
     * fragment, loadingDialog and fragmentOf().
     */
    private val fragmentLazy = lazy { ad.gift.AdLoadCallbackAltHolder.create() }
    private val fragment: BaseBindingDialogFragment<*>
        get() = fragmentLazy.value as BaseBindingDialogFragment<*>

    // 创建脉动动画
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        // One animator drives all the given views together, so they scale between 1.0 and 1.1 in
        // step.
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                buttonViews.forEach {
                    it.scaleX = scale
                    it.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE // 回形往复
            repeatCount = ValueAnimator.INFINITE // 无限循环
            duration = 500L // 单次动画时长（尤其是从小到大，500毫秒）
        }
    }

    // 点击事件处理：隐藏视图并显示加载弹窗
    private fun onClaimClicked(view: View) {
        // Stays false until AdEventListener.onAdFailed sets it back, so a failed ad is the only
        // path that allows another claim.
        view.isClickable = false // 禁用重复点击
        createPulseAnimator(binding.pulseIcon).cancel()
        binding.hiddenView.setGone()
        showLoadingDialog()
    }

    /**
     * Blocks dismissal, formats and shows the coin value, plays a sound and schedules the overlay
     * fade-in.
     */
    override fun initViews() {
        // 设置布局不可点击外部取消
        setCanceledOnTouch(false)
        isCancelable = false

        // 1. 获取当前金币数值
        val coins = AppConfigManager.getSettings().coinValue
        // 2. 格式化显示文本
        val displayText = if (coins % 100 == 0) {
            val numberStr = (coins / 100).toString()
            val zerosCount = numberStr.length
            FirstTaskManager.zeroPad(zerosCount)
        } else {
            // 处理非整数情况：拆分为整数部分和小数部分
            val parts = (coins.toFloat() / 100f).toString().split(Strings.decode("", ""))
            // Both halves of the split result are read, so the else branch relies on the float
            // string producing at least two parts.
            val integerPart = parts[0]
            val decimalPart = parts[1]
            val integerZeros = FirstTaskManager.zeroPad(integerPart.length)
            val decimalZeros = FirstTaskManager.zeroPad(decimalPart.length)
            "$integerZeros.$decimalZeros"
        }

        // 3. 赋值给标签视图
        binding.labelView.setLabelText(displayText, false)

        // Only the exact value 12800 gets the big-reward sound; every other value gets the regular
        // one.
        if(coins == 12800) {
            RawPlayer.play(R.raw.sound_big_reward)
        } else {
            RawPlayer.play(R.raw.sound_reward)
        }

        // 动画
        lifecycleScope.launch {
            // The overlay appears 500 ms after setup and then fades from alpha 0.2 to 1 over 150
            // ms; RewardAnimatorListener receives the coin value.
            delay(500)
            binding.overlayView.setVisible()

            val animator = ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.overlayView.alpha = it.animatedValue as Float
                }
                addListener(RewardAnimatorListener(this@RewardDialog, coins))
            }
            animator.start()
        }

        binding.claimButton.setOnClickListener { onClaimClicked(it) }

        // 再次确保不可点击外部取消
        setCanceledOnTouch(false)
        isCancelable = false
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardBinding =
        RewardBinding.inflate(inflater, container, false)

    /**
     * Runs when an ad ends. It reports the task with the AdEvent last stored by
     * AdEventListener.onAdResult, syncs tasks, closes the activity overlay and dismisses the
     * dialog.
     */
    override fun initView() {
        // A missing ad record counts as price 0, so only a price above 3,000,000 selects the first
        // event code.
        val eventCode = if ((FirstTaskManager.getAdData()?.price ?: 0) > 3000000) Strings.decode("", "") else Strings.decode("", "")
        TaskManager.getUserStats().reportTask(eventCode, FirstTaskManager.config)

        lifecycleScope.launch {
            TaskManager.syncTasks()
        }

        // Skipped when the dialog is no longer attached to an activity.
        activity?.closeOverlay()

        lifecycleScope.launch {
            val second = 100L
            // 100 * 3 gives a 300 ms wait. Because it runs in lifecycleScope, the dismissal is
            // dropped if the lifecycle ends first.
            delay(second * 3)

            dismissAllowingStateLoss()
        }
    }

    override fun getTitle(): String = TextJoiner.join(StringBuilder(), "", "")

    override fun getDimAmount(): Float = 0.9f

    override fun getCornerRadius(): Int = 48


    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT


    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Shows the loading fragment before any ad work, so every branch below starts with it on
     * screen.
     */
    private fun showLoadingDialog() {
        fragment.show(requireActivity().supportFragmentManager, Strings.decode("", ""))

        // 延迟300ms设置rootLayout为INVISIBLE
        lifecycleScope.launch {
            delay(300) // 延迟300ms
            // INVISIBLE keeps the layout's space. rootLayout must still be laid out because show12
            // uses it below.
            binding.rootLayout.setInvisible() // 设置rootLayout为INVISIBLE
        }

        if (getAdChannel() == Strings.decode("", "")) {
            EventTracker.trackEvent(Strings.decode("", ""))
            // Both slot loads start concurrently. Awaiting adLoad first only orders the reads, not
            // the loads.
            lifecycleScope.launch {
                val adLoadAsync = async {
                    awaitRewardAd()
                }
                val adShowAsync = async {
                    awaitInternalAd()
                }
                val adLoad = adLoadAsync.await()
                // A null result or one that is not a BaseAdController counts as price -1, below
                // any threshold.
                val priceOne = (adLoad as? BaseAdController)?.getPrice() ?: -1
                val adShow = adShowAsync.await()
                val priceTwo = (adShow as? BaseAdController)?.getPrice() ?: -1

                // With no configured stdEcpm, the threshold is 300 * 10000 = 3,000,000.
                val threshold = (AppConfigManager.getConfig()?.stdEcpm?.toInt() ?: 300) * 10000
                if (!AdFreeChecker.isAdFree() && !reward.AdFreeChecker.isAdFree()) {
                    AdSlotManager.lazyInstance.loadAdWithDefaults(1021)
                }
                // Example with the default threshold: prices 2,000,000 and 2,500,000 both fall
                // short, so the sequential path reloads slots 2005 and 1026.
                if (priceOne < threshold && priceTwo < threshold) {
                    loadRewardSlot(2005, 1026)
                }
                else {
                    val adTelInstance: AdInstance?
                    if (priceOne > priceTwo) {
                        adTelInstance = adLoad
                        FirstTaskManager.cachedVersion = 2005
                    }
                    else {
                        adTelInstance = adShow
                        FirstTaskManager.cachedVersion = 1026
                    }

                    // If the activity is gone, the coroutine returns without showing either ad.
                    val pArgs = activity ?: return@launch
                    EventTracker.trackResult(Strings.decode("", ""))
                    adTelInstance?.show12(pArgs, binding.rootLayout, AdEventListener(this@RewardDialog))

                }
            }
        } else { // 其他渠道
            // Other channels skip the price comparison and load a single slot through a listener
            // that is given the follow-up slot.
            if (getAdChannel() == Strings.decode("", "")) {
                loadRewardSlot(2006)
            } else if (getAdChannel() == Strings.decode("", "")) {
                loadInternalSlot()
            } else {
                loadRewardSlot()
            }
        }
    }


    /**
     * The listener receives internalSlot, not the reward slot; the default pair is 2001 then 1022.
     */
    private fun loadRewardSlot(rewardSlot: Int = 2001, internalSlot: Int = 1022) {
        EventTracker.trackEvent(TextJoiner.join(StringBuilder(), "", ""))
        AdSlotManager.lazyInstance.loadAd(
            rewardSlot,
            listener = RewardSlotListener(internalSlot, this@RewardDialog),
            scope = lifecycleScope
        )
    }

    /**
     * The order is reversed here: the internal slot loads first and nextSlot is handed to its
     * listener.
     */
    private fun loadInternalSlot(internalSlot: Int = 1022, nextSlot: Int = 2001) {
        EventTracker.trackEvent(TextJoiner.join(StringBuilder(), "", ""))
        AdSlotManager.lazyInstance.loadAd(
            internalSlot,
            listener = InternalSlotListener(nextSlot, this@RewardDialog),
            scope = lifecycleScope
        )
    }

    /**
     * Suspends until RewardAdCallback resumes the continuation. suspendCoroutine is not
     * cancellable, so it waits even if the scope is cancelled.
     */
    private suspend fun awaitRewardAd(): AdInstance? {
        return suspendCoroutine { cont ->
            AdSlotManager.lazyInstance.loadAd(2005, listener = RewardAdCallback(cont))
        }
    }

    /**
     * The same pattern as awaitRewardAd, for slot 1026 through InternalAdCallback.
     */
    private suspend fun awaitInternalAd(): AdInstance? {
        return suspendCoroutine { cont ->
            AdSlotManager.lazyInstance.loadAd(1026, listener = InternalAdCallback(cont))
        }
    }


    /**
     * Both accessors return the lazily created fragment, so listeners dismiss the same instance
     * that showLoadingDialog showed.
     */
    val loadingDialog: BaseBindingDialogFragment<*> get() = fragment

    fun fragmentOf(): BaseBindingDialogFragment<*> = fragment

    fun bind(): RewardBinding = binding

    /**
     * Both entry points rerun initView, so a finished or closed ad reports, syncs and dismisses.
     */
    fun onAdFinished() = initView()

    fun handleAdClosed() = initView()

    /** The reward ad's show listener: records the ad, and when it ends grants through initView(). */
    class AdEventListener(private val dialog: RewardDialog) : app.ads2.AdEventListener {
        // The stored AdEvent becomes FirstTaskManager.config, which initView passes to reportTask
        // afterwards.
        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            EventTracker.trackAdShow(Strings.decode("", ""))
            FirstTaskManager.config = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        }

        override fun onAdClicked() {
            EventTracker.trackAdClick(Strings.decode("", ""))
        }

        // Hides the loading fragment and sets the claim button clickable again, undoing
        // onClaimClicked so the user can retry.
        override fun onAdFailed(adError: AppError) {
            dialog.loadingDialog.dismissAllowingStateLoss()
            ErrorReporter.report("", "", AppContextHolder)
            dialog.binding.claimButton.isClickable = true
        }

        override fun onAdClosed() {
            // The loading fragment is dismissed before handleAdClosed starts the dialog's own
            // teardown.
            dialog.loadingDialog.dismissAllowingStateLoss()
            dialog.handleAdClosed()
            EventTracker.trackAdClose(Strings.decode("", ""))
        }
    }
}

// RewardDialog.2/.3/.4's listeners and steps under the names the body calls them by
typealias RewardSlotListener = RewardAdLoadListener
/**
 * RewardSlotListener and InternalSlotListener are the same type and differ only in the slot and
 * dialog passed to them.
 */
typealias InternalSlotListener = RewardAdLoadListener
typealias RewardAdCallback = AdLoadCallback
typealias InternalAdCallback = AdLoadCallbackAlt

/**
 * A value of 0 hides the countdown. Any other value is shown as the number followed by a decoded
 * suffix.
 */
internal fun CountdownTextUpdater(dialog: RewardDialog): (Int) -> Unit = { seconds ->
    if (seconds == 0) {
        dialog.bind().countdownText.setGone()
    } else {
        dialog.bind().countdownText.text = seconds.toString() + Strings.decode("", "")
    }
}

/**
 * Clicks only while the button is still clickable, so it cannot start a second claim after
 * onClaimClicked.
 */
internal fun ClickTriggerAction(dialog: RewardDialog): () -> Unit = {
    val view = dialog.bind().claimButton
    if (view.isClickable) view.performClick()
}

/**
 * Reads the value from the captured animator rather than the callback argument, and applies it to
 * both axes of scaleView.
 */
internal class ScaleAnimatorListener(private val dialog: RewardDialog, private val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        dialog.bind().scaleView.scaleX = animator.animatedValue as Float
        dialog.bind().scaleView.scaleY = animator.animatedValue as Float
    }
}

/**
 * Alternate names for the binding's views: actionButton and watchButton both return claimButton,
 * and adContainer and layout both return rootLayout.
 */
val RewardBinding.counterText: NumberTextView get() = labelView
val RewardBinding.rewardImage: ImageView get() = pulseIcon
val RewardBinding.actionButton: View get() = claimButton
val RewardBinding.watchButton: View get() = claimButton
val RewardBinding.adContainer: FrameLayout get() = rootLayout
val RewardBinding.layout: FrameLayout get() = rootLayout

/**
 * Only switches the bar to indeterminate mode; nothing else about the bar is changed.
 */
fun ProgressBar.start() {
    isIndeterminate = true
}

// Brings the task state up to date after a reward (RewardDialog.2's setup: the task finished, the wallet's sync time)
suspend fun TaskManager.syncTasks() = setup()
