/*
 * Shows a full-screen, undimmed, non-cancelable reward dialog. Its panel grows in, then a coin
 * count animates up, a button loads and shows an ad from slot 2000, and a banner from slot 1041
 * fills adContainer. When that ad reports a result, the task is reported to TaskManager, and a
 * matching TaskRecord event refreshes the task and re-animates the count with the new reward.
 * Closing plays a shrink animation before the real dismissal, and onDismiss then notifies
 * rewardListener and posts CoinAmount and WalletPlaceholder events.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import anim.NumberAnimations
import app.animation.createDialogAnimator
import app.animation.createHandWaveAnimator
import app.animation.createShrinkAnimator
import app.context.ToastHelper
import app.context.setGone
import app.context.setVisible
import app.databinding.RewardAdDialogBinding
import eventbus.EventBus as ApplicationScopeProvider
import eventbus.EventBus as EventBusCore
import app.model.AdEvent
import app.reward.task.CoinAmount
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.window.WindowHelper
import app.wallet.WalletPlaceholder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.Strings

class RewardAdDialog2 :
    ListenerBindingDialog<RewardAdDialogBinding>(), AdLoadListener,
    AdEventListener {
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * A dim amount of zero leaves the screen behind the full-screen window undarkened.
     */
    override fun getDimAmount(): Float = 0f
    /**
     * The amount is kept in raw units and passed through TaskManager.toDisplayAmount only for
     * display. It is read from arguments, replaced by TaskRecord.reward, and posted as CoinAmount
     * on dismiss.
     */
    var coinNum = 0
    /**
     * Matched against TaskRecord.position to pick this dialog's events, and passed to
     * TaskManager.reportTask.
     */
    var taskPosition: String = ""

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RewardAdDialogBinding {
        return RewardAdDialogBinding.inflate(inflater, container, false)
    }

    override fun getPageName(): String = Strings.decode("", "")

    /**
     * The close button is hidden first so it cannot be tapped again during the 300 ms scale of
     * animLayer from 1 to 0. The real dismissal happens only in onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.setGone()
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            val scale = it.animatedValue as Float
            binding.animLayer.scaleX = scale
            binding.animLayer.scaleY = scale
        }
        animator.duration = 300L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The labelled super call reaches the base dismissal rather than re-entering this
                // animated override.
                super@RewardAdDialog2.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal. The CoinAmount posted here carries coinNum as last set, which
        // may be the TaskRecord reward rather than the argument.
        rewardListener?.onReward()
        ApplicationScopeProvider.get(EventBusCore::class.java)
            .postEvent(CoinAmount::class.java.name, CoinAmount(coinNum), 0L)
        ApplicationScopeProvider.get(EventBusCore::class.java)
            .postEvent(WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.updateStatusBar(requireActivity(), true)
    }

    override fun initViews() {
        // Keys must match those written in newInstance. Missing arguments give 0 coins and the
        // fallback position.
        coinNum = arguments?.getInt(Strings.decode("", "")) ?: 0
        taskPosition = arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")

        // 禁止取消弹窗
        setCanceledOnTouch(false)
        // With cancel-on-touch and cancelable both off, the close button is the only way the user
        // can dismiss the dialog.
        setCancelable(false)

        val s =
            createShrinkAnimator(binding.showAdButton)
        val createHandWaveAnimator =
            binding.handView.createHandWaveAnimator(
                binding.waveView,
            )
        // The button shrink and hand-wave animations, plus the slot 2000 request with defaults,
        // wait until the entry animation ends.
        val createDialogAnimator = binding.animLayer.createDialogAnimator().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    s.start()
                    createHandWaveAnimator.start()
                    AdSlotManager.instance.loadAdWithDefaults(
                        slotId = 2000
                    )
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        createDialogAnimator.start()

        // After ANIM_DELAY (250 ms) the close button appears and the count rises from 0 to the
        // display amount over 1200 ms, accelerating. lifecycleScope cancels this if the dialog is
        // destroyed first.
        lifecycleScope.launch {
            delay(ANIM_DELAY)
            binding.closeButton.setVisible()
            val coinText = binding.coinText
            val animator = ValueAnimator.ofFloat(0f, TaskManager.toDisplayAmount(coinNum.toFloat()))
                .setDuration(1200L)
            val text = Strings.decode("", "") + Strings.decode("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(NumberAnimations.CoinTextUpdater(coinText, text))
            animator.start()
        }

        // 700ms 内重复点击忽略
        var lastClickTime = 0L
        binding.showAdButton.setOnClickListener {
            // lastClickTime is captured by the listener. Example: taps at 5000, 5400 and 5800 ms
            // are accepted, ignored (400 ms gap) and accepted (800 ms gap).
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()
                onRewardAdClicked()
                // This dialog is the listener, so onAdLoaded and onAdFailed() below handle the
                // outcome.
                AdSlotManager.instance.loadAd(
                    slotId = 2000,
                    listener = this,
                    scope = lifecycleScope
                )
            }
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // A banner with zero height request and a width taken from the dimension resource.
        // adContainer is shown only once it loads, and hidden again on a show failure or a result.
        // A load failure leaves the container as laid out.
        AdSlotManager.instance.loadAd(
            slotId = 1041,
            widthPx = resources.getDimension(R.dimen.reward_banner_ad_width).toInt(),
            heightPx = 0,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: LoadedAd) {
                    binding.adContainer.setVisible()
                    ad.show(
                        requireActivity(),
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onAdClosed() {

                            }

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
                                binding.adContainer.setGone()
                            }

                            override fun onAdClicked() {}
                        })
                }

                override fun onAdFailed() {
                }
            },
            scope = lifecycleScope
        )

        // Delivered on the main thread only while the dialog is at least STARTED. Being
        // non-sticky, events posted before subscription are not replayed.
        ApplicationScopeProvider.get(EventBusCore::class.java).observeEvent(
            lifecycleOwner = this,
            eventClass = TaskRecord::class.java.name,
            minState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { taskRecord: TaskRecord ->
            if (taskRecord.position == taskPosition) {
                // 自动刷新任务
                refreshTask()
                showCancel()

                lifecycleScope.launch {
                    delay(ANIM_DELAY)
                    // The new reward replaces coinNum so that onDismiss posts it. The count
                    // restarts from 0 and runs over 1000 ms.
                    coinNum = taskRecord.reward
                    val coinText = binding.coinText
                    val animator = ValueAnimator.ofFloat(0f, TaskManager.toDisplayAmount(coinNum.toFloat()))
                        .setDuration(1000L)
                    val text = Strings.decode("", "") + Strings.decode("", "") + ""
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(NumberAnimations.CoinTextUpdater(coinText, text))
                    animator.start()
                }
            }
        }
    }

    companion object {
        /**
         * Shared delay before both coin-count animations.
         */
        private const val ANIM_DELAY = 250L

        /**
         * A null taskPosition is stored as null, and initViews then substitutes its fallback
         * string.
         */
        fun newInstance(
            coinNum: Int,
            taskPosition: String? = null
        ): RewardAdDialog2 {
            val dialog = RewardAdDialog2()
            dialog.arguments = Bundle().apply {
                putInt(Strings.decode("", ""), coinNum)
                putString(Strings.decode("", ""), taskPosition)
            }
            return dialog
        }
    }

    /**
     * Failure while showing the ad shows a toast and calls showCancel.
     */
    override fun onAdFailed(adError: AppError) {
        ToastHelper.showToast(Strings.decode("", ""))
        showCancel()
    }

    override fun onAdClicked() {

    }

    /**
     * After the ad closes, slot 1040 is requested with defaults and a width from resources. No
     * listener is passed.
     */
    override fun onAdClosed() {
        AdSlotManager.instance.loadAdWithDefaults(
            slotId = 1040,
            widthPx = resources.getDimension(R.dimen.reward_inspire_ad_width).toInt(),
            heightPx = 0
        )
    }

    /**
     * Called when the ad shown from onAdLoaded reports its result. The hint is shown and the
     * result fields are forwarded in an AdEvent for taskPosition.
     */
    override fun onAdResult(
        uuid: String, slotId: Int,
        platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        showHintText(Strings.decode("", ""))
        TaskManager.reportTask(
            taskPosition, AdEvent(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        )
    }

    /**
     * The ad fills rootLayout, and this dialog receives its close, failure and result events.
     */
    override fun onAdLoaded(ad: LoadedAd) {
        showCancel()
        ad.show(requireActivity(), binding.rootLayout, this)
    }

    /**
     * Load failure for slot 2000 shows a toast and calls showCancel, as the show failure does.
     */
    override fun onAdFailed() {
        ToastHelper.showToast(Strings.decode("", ""))
        showCancel()
    }

}
