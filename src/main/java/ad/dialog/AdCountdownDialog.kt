/*
 * Shows a full-screen, non-cancellable dialog that plays a sound, shows an amount from
 * AppConfigManager, animates its content in, and then either shows an ad in a slot or counts down
 * before closing itself. initViews picks the path. If the ad fails to load, fails to show, or
 * reports its result, the code moves to the countdown in showFallbackAd. When the countdown ends
 * it presses the close button. The close handler dismisses the dialog and posts events on the bus.
 * The button's clickable flag is the shared state that lets only the first press run.
 */
package ad.dialog

import ad.dialog.databinding.AdCountdownBinding
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.analytics.EventTracker
import media.RawPlayer
import eventbus.EventBus as BusProvider
import eventbus.EventBus as EventChannel
import app.config.AppConfigManager
import app.config.BaseBindingDialogFragment
import app.context.CoroutineLauncher as Countdown
import app.context.setGone
import app.context.setVisible
import app.reward.dialog.AdRequestHelper
import app.wallet.WalletPlaceholder
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class AdCountdownDialog : BaseBindingDialogFragment<AdCountdownBinding>() {


    override fun getScreenName(): String = StringDecoder.decode("", "")


    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Uses a strong dim, with the window filling the screen and anchored to the top.
     */
    override fun getDimAmount(): Float = 0.9f
    override fun getGravity(): Int = Gravity.TOP



    /**
     * Turns off cancel and outside-touch dismissal first, so that only the close button, pressed
     * by the user or by the countdown, ends the dialog.
     */
    override fun initViews() {
        setCanceledOnTouch(false)
        setCancelable(false)
        RawPlayer.instance.play(R.raw.Awww417w2wA)

        val manager = AppConfigManager
        val value = manager.settings.value

        // The amount counts as whole when it divides by 100. For example, 300 gives intPart 3, so
        // zeroPad receives length 1. For 250 the float text is split, and zeroPad receives the
        // length of each piece, so both pieces must exist.
        val useSmall = value % 100 == 0
        binding.countdownLabel.setText(if (useSmall) {
            val intPart = value / 100
            FirstTaskManager.zeroPad(intPart.toString().length)
        } else {
            val result = (value / 100f).toString().split(StringDecoder.decode("", ""))
            "${FirstTaskManager.zeroPad(result[0].length)}.${FirstTaskManager.zeroPad(result[1].length)}"
        }, false)

        // The shown text divides by settings.divisor rather than 100. With divisor 100, 300 gives
        // "3" by integer division and 250 gives "2.5" by float division.
        binding.countdownLabel.setText(if (useSmall) {
            (value / manager.settings.divisor).toString()
        } else {
            (value.toFloat() / manager.settings.divisor).toString()
        }, false)

        // Runs this order of steps: wait 500 ms, show contentView and fade it from 0.2 to 1 over
        // 150 ms, then wait 180 ms, show layer and scale it from 0.7 to 1 over 250 ms. The whole
        // entrance takes about 1080 ms.
        lifecycleScope.launch {
            delay(500)
            binding.contentView.setVisible()
            val anim = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
                duration = 150L
                addUpdateListener {
                    binding.contentView.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Starting the second stage only in onAnimationEnd keeps the layer hidden
                        // until the fade has finished. lifecycleScope ends the delay if the
                        // dialog's lifecycle ends.
                        lifecycleScope.launch {
                            delay(180)
                            binding.layer.setVisible()
                            val scale = ValueAnimator.ofFloat(0.7f, 1.0f).apply {
                                duration = 250
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    binding.layer.scaleX = it.animatedValue as Float
                                    binding.layer.scaleY = it.animatedValue as Float
                                }
                            }
                            scale.start()
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            anim.start()
        }

        // Goes to the ad path only when the context's package name matches the decoded value. Any
        // other name, or a null context, goes straight to the countdown.
        if (context?.packageName == StringDecoder.decode("", "")) {
            loadAd()
        } else {
            showFallbackAd()
        }

        binding.closeButton.setOnClickListener { view ->
            view.isClickable = false
            // The handler marks the button unclickable before dismissing, so the countdown's
            // onFinish sees it as already pressed and does not call performClick again.
            dismissAllowingStateLoss()

            // Posts the event on the bus channel, keyed by the event's class name, with no delay.
            val closedEvent = Placeholder()
            val bus = BusProvider.getInstance()
            val channel = bus.get(EventChannel::class.java)
            val closedKey = Placeholder::class.java.name
            channel.post(closedKey, closedEvent, 0L)
            // Passes the wallet event and its class-name key to AdRequestHelper.loadAd, sharing
            // the same bus channel.
            val walletEvent = WalletPlaceholder()
            val walletChannel = bus.get(EventChannel::class.java)
            val walletKey = WalletPlaceholder::class.java.name
            AdRequestHelper.loadAd("", "", walletKey, walletChannel, walletKey, walletEvent, 0L)
        }

        setCanceledOnTouch(false)
        setCancelable(false)
    }


    
    /**
     * Several paths can call this, and each call starts its own countdown. Only a finish that
     * still finds the close button clickable closes the dialog.
     */
    fun showFallbackAd() {
        lifecycleScope.launch {
            binding.countdownText.setVisible()

            // Counts down from 4, then presses the close button if it is still clickable
            Countdown.countdown(
                4,
                lifecycleScope,
                onTick = { displayIndex: Int ->
                    if (displayIndex == 0) {
                        // At zero the label is hidden instead of showing "0".
                        binding.countdownText.setGone()
                    } else {
                        binding.countdownText.setText("${displayIndex}${StringDecoder.decode("", "")}")
                    }
                },
                onFinish = {
                    val view = binding.closeButton
                    if (view.isClickable) {
                        // performClick runs the close handler above, as if the user had tapped the
                        // button.
                        view.performClick()
                    }
                }
            )
        }
    }

    
    /**
     * Asks AdSlotManager for slot 1020. A load failure and each outcome of showing the ad lead
     * back to the countdown.
     */
    fun loadAd() {
        AdSlotManager.instance.loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: LoadedAd) {
                    EventTracker.instance.trackAdLoaded("${getScreenName()}${StringDecoder.decode("", "")}")
                    // Unloads slot 1020 as soon as the ad arrives, before showing it in
                    // adContainer.
                    AdSlotManager.instance.unloadAd(1020)
                    adFlyweight.show12(
                        requireActivity(),
                        binding.adContainer,
                        object :
                            AdEventListener {
                            override fun onAdClicked() {
                                EventTracker.instance.trackAdEvent("${getScreenName()}${StringDecoder.decode("", "")}")
                            }

                            override fun onAdClosed() {
                                EventTracker.instance.trackAdEvent("${getScreenName()}${StringDecoder.decode("", "")}")
                            }

                            // If the loaded ad fails to show, the user still gets the countdown
                            // and an automatic close.
                            override fun onAdFailed(adError: ads.error.AppError) {
                                showFallbackAd()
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
                                // Of the result fields, only uuid, adId and requestId go to
                                // ParamChecker.
                                ParamChecker.checkParams(
                                    "",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,
                                    "",
                                    "",
                                    requestId)
                                EventTracker.instance.trackAdResult("${getScreenName()}${StringDecoder.decode("", "")}")
                                // After the result, the countdown runs, so the dialog closes even
                                // if the user never taps close.
                                showFallbackAd()
                            }
                        }
                    )
                }

                override fun onAdFailed() {
                    showFallbackAd()
                }
            },
            scope = lifecycleScope
        )

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdCountdownBinding {
        // Inflates with attachToParent false, so the returned binding's root is the layout's own
        // root view.
        return AdCountdownBinding.inflate(inflater, container, false)
    }
}
