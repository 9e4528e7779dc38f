/*
 * Shows a non-cancelable reward dialog that fades its content in and then loads a banner ad into
 * adFrame, while the confirm button requests a second ad that is shown in adContainer. When either
 * ad reports a result, the task at taskPosition goes to TaskManager, and collectors on
 * CoinRepository's coin flow start updating the labels. An EventBus subscription to TaskRecord
 * plays a coin drop animation for the matching position. Closing shrinks the ad container before
 * the real dismissal, and onDismiss posts sticky events. Arguments must be set through newInstance
 * before setupDialog runs, because coinNum and taskPosition are read from them.
 */
package app.reward.dialog

import ads.error.AppError
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.AdEventListener as AdListener
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.bridge.AppContextHolder
import app.context.setInvisible
import app.context.setVisible
import app.wallet.CoinRepository
import app.wallet.WalletPlaceholder
import databinding.DialogRewardAdBinding
import app.model.AdEvent
import app.reward.task.CoinAmount
import app.reward.task.TaskManager
import app.context.ToastHelper as Router
import app.reward2.TaskRecord
import eventbus.EventBus
import strings.Strings
import app.window.WindowHelper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.app.mobile.ui.core.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements both ad listener interfaces so the confirm button's load request and the ad it
 * displays call back into this dialog.
 */
class RewardAdDialog : ListenerBindingDialog<DialogRewardAdBinding>(),
    AdLoadListener,
    AdListener {
    /**
     * Read from arguments in setupDialog and 0 when they are absent; it is shown in adLogo and
     * posted as CoinAmount on dismiss.
     */
    private var coinNum = 0
    /**
     * Compared with TaskRecord.position and passed to TaskManager.reportTask; when no position was
     * supplied, a decoded default is used instead.
     */
    private var taskPosition: String = ""
    override fun setupDialog() {
        coinNum = arguments?.getInt(Strings.StringDecoder.decode("", "")) ?: 0
        taskPosition =
            arguments?.getString(Strings.StringDecoder.decode("", "")) ?: Strings.StringDecoder.decode("", "")
        // Outside touches and back presses do not close the dialog, so the close button is the
        // visible way out.
        setCanceledOnTouch(false)
        setCancelable(false)
        lifecycleScope.launch {
            binding.contentView.setVisible()
            // Fades contentView from 0.1 to 1 alpha over 300 ms; loadBannerAd waits for
            // onAnimationEnd, so the banner loads only after the fade has finished.
            val animator = ValueAnimator.ofFloat(0.1f, 1f)
            animator.setDuration(300)
            animator.addUpdateListener {
                binding.contentView.alpha = animator.animatedValue as Float
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.placeholdertransition.setVisible()
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.placeholdertransition.setInvisible()
                    loadBannerAd()
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            animator.start()
        }
        // Requests slot 2000 up front; this is the same slot the confirm button loads with this
        // dialog as its listener.
        AdSlotManager.getInstance().loadAdWithDefaults(2000)
        // Declared outside the click lambda so its value persists between taps.
        var lastClickTime = 0L
        // Ignore taps that follow the previous one within 700 ms
        binding.confirmButton.setOnClickListener {
            // Example: a tap at 10,000 ms is recorded, a tap at 10,500 gives 500 and is dropped,
            // and a tap at 10,701 passes; a gap of exactly 700 is also dropped.
            if (SystemClock.elapsedRealtime() - lastClickTime > 700L) {
                lastClickTime = SystemClock.elapsedRealtime()
                notifyHostRefresh()
                // Passing this as listener routes load callbacks to onAdLoaded and onAdFailed
                // below.
                AdSlotManager.getInstance().loadAd(
                    2000,
                    listener = this,
                    scope = lifecycleScope
                )
            }
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Records for other positions are ignored. After 400 ms it shows record.reward, then moves
        // coinCount from Y 0 to 600 while fading it from 1 to 0. Both animations last 1500 ms and
        // run together, so the 1500 ms delay outlasts them before observeCoins switches the text
        // to the balance.
        val taskListener: (TaskRecord) -> Unit = { record ->
            if (record.position == taskPosition) {
                requestHostConfirm()
                requestHostCancel()
                lifecycleScope.launch {
                    delay(400)
                    binding.remainingAmount.text = String.format(
                        Strings.StringDecoder.decode("", ""),
                        record.reward
                    )
                    ObjectAnimator.ofFloat(binding.coinCount, View.Y, 0f, 600f).setDuration((1500).toLong())
                        .start()
                    binding.coinCount.alpha = 1f
                    ObjectAnimator.ofFloat(binding.coinCount, View.ALPHA, 1f, 0f)
                        .setDuration(((1500)).toLong()).start()
                    delay(1500)
                    observeCoins()
                }
            }
        }
        // The subscription is owned by this dialog at the STARTED state and delivered on
        // Dispatchers.Main.immediate, so the listener can touch binding directly.
        EventBus.getService(EventBus::class.java).subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            taskListener
        )

    }

    /**
     * Requests banner slot 1041 sized by R.dimen.ad_width. A load failure is ignored without any
     * message, while a successful load reveals adFrame, requests slot 1041 again and shows the
     * loaded ad.
     */
    fun loadBannerAd() {
        AdSlotManager.getInstance().loadAd(
            1041,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.adFrame.setVisible()
                    AdSlotManager.getInstance().loadAdWithDefaults(
                        1041,
                        AppContextHolder.appContext!!.resources.getDimension(R.dimen.ad_width)
                            .toInt(),
                        0
                    )
                    // The banner's result handler repeats the dialog's own onAdResult steps, and
                    // closing the banner requests slot 1041 once more.
                    adFlyweight.show(requireActivity(), binding.adFrame, object : AdListener {
                        override fun onAdClicked() = Unit
                        override fun onAdFailed(adError: AppError) {
                            Router.showMessage(Strings.StringDecoder.decode("", ""))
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
                            showHintText(Strings.StringDecoder.decode("", ""))
                            TaskManager.reportTask(
                                taskPosition, AdEvent(
                                    uuid,
                                    slotId,
                                    platformId,
                                    adId,
                                    price,
                                    adActivityTime
                                )
                            )
                            observeCoins()
                            observeRewards()
                        }

                        override fun onAdClosed() {
                            AdSlotManager.getInstance().loadAdWithDefaults(
                                1041,
                                resources.getDimension(R.dimen.ad_width).toInt(),
                                0
                            )
                        }
                    })
                }

                override fun onAdFailed() = Unit
            }, lifecycleScope
        )
    }

    /**
     * Each call starts another collector tied to lifecycleScope. On every emission, coinPerAd
     * replaces the text only when it is positive, so 0 keeps the previous text; adLogo always
     * shows coinNum from arguments, not a value from the flow.
     */
    private fun observeRewards() {
        lifecycleScope.launch {
            CoinRepository.getInstance().coinFlow().collect { coinInfo ->
                if (coinInfo.coinPerAd > 0) {
                    binding.remainingAmount.text = String.format(
                        Strings.StringDecoder.decode("", ""),
                        coinInfo.coinPerAd
                    )
                }
                binding.adLogo.text =
                    String.format(Strings.StringDecoder.decode("", ""), coinNum).toString()
            }
        }
    }

    /**
     * Writes coinInfo.coin into remainingAmount on each emission, as long as lifecycleScope lives.
     */
    private fun observeCoins() {
        lifecycleScope.launch {
            CoinRepository.getInstance().coinFlow().collect { coinInfo ->
                binding.remainingAmount.text = String.format(
                    Strings.StringDecoder.decode("", ""),
                    coinInfo.coin
                )
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardAdBinding {
        return DialogRewardAdBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = Strings.StringDecoder.decode("", "")
    /**
     * Dims the screen behind the dialog to 90 percent.
     */
    override fun getDimAmount(): Float = 0.9F
    override fun getThemeResId(): Int = -1

    /**
     * Hides the close button first so it cannot be tapped during the 300 ms shrink. adContainer
     * scales from 1 to 0, and the base dismissal runs only in onAnimationEnd, so the dialog
     * remains on screen until the shrink completes.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.setInvisible()
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.adContainer.scaleX = value
            binding.adContainer.scaleY = value
        }
        animator.setDuration(300)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                super@RewardAdDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animator.start()
    }

    /**
     * Notifies rewardListener if one is set, then posts sticky CoinAmount with coinNum,
     * WalletPlaceholder and NoviceState(false), each with 0L, before the base dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        val coinAmount = CoinAmount(coinNum)
        EventBus.getService(EventBus::class.java)
            .postSticky(CoinAmount::class.java.name, coinAmount, 0L)
        val walletPlaceholder = WalletPlaceholder()
        EventBus.getService(EventBus::class.java)
            .postSticky(WalletPlaceholder::class.java.name, walletPlaceholder, 0L)
        val noviceState = NoviceState(false)
        EventBus.getService(EventBus::class.java)
            .postSticky(NoviceState::class.java.name, noviceState, 0L)
        super.onDismiss(dialog)
    }

    fun styleId(): Int {
        return -1
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.setVisible(requireActivity(), true)
    }

    /**
     * Handles the result of the confirm-button ad. The AdEvent is built from every parameter
     * except requestId; afterwards both coin collectors start.
     */
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintText(Strings.StringDecoder.decode("", ""))
        TaskManager.reportTask(
            taskPosition, AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
        observeCoins()
        observeRewards()
    }

    /**
     * A load failure and the display failure below both show a message and call requestHostCancel.
     */
    override fun onAdFailed() {
        Router.showMessage(Strings.StringDecoder.decode("", ""))
        requestHostCancel()
    }

    override fun onAdClicked() = Unit
    /**
     * Hides the placeholder and shows the ad in adContainer, with this dialog as its event
     * listener.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        requestHostCancel()
        binding.placeholder.setInvisible()
        adFlyweight.show(requireActivity(), binding.adContainer, this)
    }

    override fun onAdFailed(adError: AppError) {
        Router.showMessage(Strings.StringDecoder.decode("", ""))
        requestHostCancel()
    }

    /**
     * After the confirm-button ad closes, slot 1040 is requested with defaults.
     */
    override fun onAdClosed() {
        AdSlotManager.getInstance().loadAdWithDefaults(
            1040,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0
        )
    }

    companion object {
        /**
         * taskPosition may be null, in which case setupDialog falls back to its default. The
         * bundle keys here must match the ones read in setupDialog.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardAdDialog {
            val dialog = RewardAdDialog()
            val bundle = Bundle()
            bundle.putInt(Strings.StringDecoder.decode("", ""), coinNum)
            bundle.putString(Strings.StringDecoder.decode("", ""), taskPosition)
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
