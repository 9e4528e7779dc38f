/*
 * Shows a full-screen, non-cancelable ad prompt dialog: an intro animation plays, and when it ends
 * the hand and coin animations start and a default load for slot 2000 begins. Tapping confirm
 * records the click, calls notifyHostRefresh and loads slot 2000 with this dialog as listener. A
 * loaded ad is shown inside rootLayout, so its result and close events come back here. On a
 * result, the dialog opens AnimatedDialogFragment, whose dismiss callback loads slot 1020 and then
 * dismisses this dialog.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.timer.setTimeOut
import androidx.lifecycle.lifecycleScope
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.animation.createDialogAnimator
import app.animation.createHandWaveAnimator
import app.animation.createShrinkAnimator
import app.bridge.AppContextHolder
import app.context.setVisible
import app.context.truncateToDay as startOfDay
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import databinding.AdDialogData
import app.net.TimeUtil as TimeProvider
import app.context.ToastHelper as ErrorReporter
import strings.StringDecoder
import app.reward.task.TaskManager

/**
 * 观看广告的提示弹窗
 * 包含图片动画，点击确认按钮后加载广告
 */
class AdPromptDialog : BaseBindingDialogFragment<AdDialogData>(),
    AdLoadListener, AdEventListener {

    // 从参数中读取的开关
    val showMutexDialog: Boolean by lazy {
        // Missing arguments or a missing key both give false; lazy defers the read until first
        // use, after arguments are attached.
        arguments?.getBoolean(StringDecoder.decode("", ""))
            ?: false // 默认为 false
    }

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * Zero dim leaves the screen behind the full-screen window undarkened.
     */
    override fun getDimAmount(): Float = 0f

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogData {
        return AdDialogData.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Together with setCancelable(false), outside taps and back do nothing, so only the cancel
        // button or the ad flow closes the dialog.
        setCanceledOnTouch(false)
        setCancelable(false)
        startAnimations()

        // 点击确认按钮：埋点、通知宿主刷新并加载广告
        binding.confirmButton.setOnClickListener {
            EventTracker.instance.trackButtonClick(StringDecoder.decode("", ""))
            notifyHostRefresh()
            // lifecycleScope ties this load to the dialog, so it is cancelled if the dialog is
            // destroyed; each tap starts another load.
            AdSlotManager.instance.loadAd(
                2000,
                listener = this, scope = lifecycleScope
            )
        }

        // 点击关闭按钮
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 延迟后显示关闭按钮
        setTimeOut(this, 3L) {
            binding.cancelButton.setVisible()
        }
    }

    /**
     * 启动动画：对话框弹出 → 图片动画 → 加载广告
     */
    fun startAnimations() {
        // The animators are built up front so the end listener below can start them.
        val shrinkAnim = createShrinkAnimator(binding.handImage)

        val moneyIncreaseAnim = createHandWaveAnimator(binding.coinImage, binding.sparkImage)

        val dialogAnim = createDialogAnimator(binding.animLayer)

        dialogAnim.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animator: android.animation.Animator) {
                // 对话框弹出结束后，启动其余动画并加载广告
                shrinkAnim.start()
                moneyIncreaseAnim.start()

                // No listener is passed here, so this load's outcome does not reach this dialog's
                // callbacks.
                AdSlotManager.instance.loadAdWithDefaults(
                    2000,
                )
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        dialogAnim.start()
    }

    override fun onAdLoaded(adFlyweight: LoadedAd) {
        requestHostCancel()
        adFlyweight.show(requireActivity(), binding.rootLayout, this)
    }

    /**
     * Only the no-argument overload reacts to failure; this one is a no-op.
     */
    override fun onAdFailed(adError: AppError) {}

    override fun onAdFailed() {
        requestHostCancel()
        ErrorReporter.errorToast("", "", AppContextHolder.instance)
    }

    override fun onAdClicked() {}

    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        // 当天零点再加一天（毫秒）
        TaskManager.instance.setZeroTime(TimeProvider.instance.currentTime().startOfDay() + 86400000)
        // 显示后续弹窗，其回调中加载广告并关闭当前弹窗
        activity?.let { activity ->
            val modeDialog = AnimatedDialogFragment()
            // The host activity passed to attach is used to show the second ad, since this dialog
            // is being dismissed.
            modeDialog.dismissCallback = ActivityCallback { host ->
                AdSlotManager.instance.loadAd(
                    1020,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: LoadedAd) {
                            // Null container and listener mean the second ad's events do not
                            // return here.
                            adFlyweight.show(host, null, null)
                        }

                        override fun onAdFailed() {}
                    },
                    scope = modeDialog.lifecycleScope
                )
                // Clearing this dialog's own dismiss callback first stops it from firing on the
                // dismiss below.
                if (showMutexDialog) {
                    dismissCallback = null
                }
                dismissAllowingStateLoss()
            }
            // The activity's fragment manager is used so the new dialog is not a child of this one
            // and survives its dismissal.
            modeDialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    override fun onAdClosed() {
        // Closing the ad triggers the same host cancel request as loading or failing.
        requestHostCancel()
    }

}

/**
 * Aliases dismissListener so any BaseBindingDialogFragment's callback can be set under this name
 * within this file.
 */
private var BaseBindingDialogFragment<*>.dismissCallback: ActivityCallback?
    get() = dismissListener
    set(value) {
        dismissListener = value
    }

/**
 * Wraps a lambda in an ActivityCallback whose attach forwards the activity, letting call sites
 * pass a block.
 */
private fun ActivityCallback(onAttach: (androidx.fragment.app.FragmentActivity) -> Unit): ActivityCallback =
    object : ActivityCallback {
        override fun attach(activity: androidx.fragment.app.FragmentActivity) = onAttach(activity)
    }
