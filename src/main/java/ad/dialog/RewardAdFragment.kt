/*
 * Shows a reward dialog that plays a sound, displays the configured reward amount, animates its
 * content in and then pays the reward out through one of two buttons. The wallet button grants the
 * reward at once. The watch button first calls startCountdown, which shows a loading dialog,
 * requests an ad in slot 1020 and sets adUnlocked after three seconds or when the ad closes. Once
 * adUnlocked is true, the next watch click calls showRewardDialog, which reports and finishes the
 * task, then dismisses both dialogs and posts events on the event bus. Ad results and failures
 * lead to loadAdCard, which fills a native card from slot 1040 after two seconds.
 */
package ad.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.analytics.EventTracker
import app.animation.createEnlargeAnimator
import app.config.AppConfigManager
import app.config.BaseBindingDialogFragment
import app.context.CoroutineLauncher
import app.context.setInvisible
import app.context.setVisible
import app.databinding.RewardAdBinding
import app.dialog.LoadingDialog
import app.net.TimeUtil as TimeProvider
import app.reward.task.TaskManager
import media.RawPlayer
import app.wallet.WalletManager
import app.wallet.WalletPlaceholder
import com.app.mobile.ui.core.R
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import strings.Strings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DecimalFormat

class RewardAdFragment : BaseBindingDialogFragment<RewardAdBinding>() {

    /**
     * One lazily created instance is shared by startCountdown, the ad callbacks and
     * showRewardDialog, so every dismiss call targets the same dialog.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    /**
     * Stays false until the three-second wait ends or the ad closes; the watch button's click
     * handler reads it to choose between granting the reward and starting the countdown.
     */
    var adUnlocked = false

    override fun screenName(): String = Strings.decode("", "")

    override val headerResId: Int
        get() = -1

    override val footerResId: Int
        get() = -1


    override fun onSetup() {
        RawPlayer.play(R.raw.reward_sound)
        val appConfig = AppConfigManager.instance
        // The amount is divided by 100 for display. A whole multiple such as 500 uses integer
        // division and shows "5"; otherwise, for example 250, it is divided as 2.5f and passed
        // through DecimalFormat.
        if (appConfig.settings.rewardAmount % 100 == 0) {
            binding.rewardText.text = (appConfig.settings.rewardAmount / 100).toString()
        } else {
            val value = DecimalFormat(Strings.decode("", "")).format(appConfig.settings.rewardAmount / 100f)
            binding.rewardText.text = value
        }

        // The entrance runs in steps: wait 500 ms, fade fadeView's alpha from 0.2 to 1.0 over 150
        // ms, then from the fade's end listener wait 180 ms and scale scaleLayer from 0.7 to 1.0
        // over 250 ms.
        lifecycleScope.launch {
            delay(500)
            binding.fadeView.setVisible()
            val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1.0f)
            fadeAnimator.duration = 150
            fadeAnimator.addUpdateListener {
                binding.fadeView.alpha = fadeAnimator.animatedValue as Float
            }
            fadeAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Launched in lifecycleScope, so the delayed scale step is cancelled if the
                    // fragment's lifecycle is destroyed first.
                    lifecycleScope.launch {
                        delay(180)
                        binding.scaleLayer.setVisible()
                        val scaleAnimator = ValueAnimator.ofFloat(0.7f, 1.0f)
                        scaleAnimator.duration = 250
                        scaleAnimator.interpolator = LinearInterpolator()
                        scaleAnimator.addUpdateListener {
                            binding.scaleLayer.scaleX = scaleAnimator.animatedValue as Float
                            binding.scaleLayer.scaleY = scaleAnimator.animatedValue as Float
                        }
                        scaleAnimator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            fadeAnimator.start()
        }

        // The wallet path grants the reward with isWallet false, so showRewardDialog does not post
        // Placeholder; WalletClickEvent is posted separately here.
        binding.walletButton.setOnClickListener {
            EventTracker.instance.trackButtonClick(screenName() + Strings.decode("", ""))
            showRewardDialog(false)
            val walletClickEvent = WalletClickEvent()
            ServiceLocator.get(
                EventBus::class.java,
            ).post(WalletClickEvent::class.java.name, walletClickEvent, 0L)
        }
        binding.watchAdButton.setOnClickListener {
            EventTracker.instance.trackButtonClick(screenName() + Strings.decode("", ""))
            // The first click makes the button unclickable and starts the countdown. Clickability
            // returns once the ad closes or the timer runs out, and the next click grants the
            // reward with isWallet true.
            if (adUnlocked) {
                showRewardDialog(true)
            } else {
                it.isClickable = false
                startCountdown()
            }
        }

        // Clicks the watch button by itself once the countdown has run out
        CoroutineLauncher.instance.countDown(2, lifecycleScope, {}) {
            // The click handler sets isClickable to false while a countdown runs, so this check
            // stops the automatic click from starting a second countdown.
            if (binding.watchAdButton.isClickable) {
                binding.watchAdButton.performClick()
            }
        }
        createEnlargeAnimator(binding.watchAdButton).start()
    }

    fun showRewardDialog(isWallet: Boolean) {
        binding.adContainer.setInvisible()
        // A null adData or price counts as 0. A price of 3500000 picks the first key, while
        // exactly 3000000 picks the second, because the comparison is strict.
        val taskKey =  if (FirstTaskManager.adData?.price?: 0 > 3000000){
            Strings.decode("", "")
        } else{
            Strings.decode("", "")
        }
        TaskManager.instance.userStats.reportTask(taskKey, FirstTaskManager.config)
        // Inside one coroutine the task is finished before the elapsed time is saved as the
        // wallet's last sync time.
        lifecycleScope.launch {
            TaskManager.instance.finishTask(true)
            WalletManager.shared.setLastSyncTime(TimeProvider.instance.elapsedMillis)
        }
        // After 1.5 s, the loading dialog and then this fragment are dismissed. WalletPlaceholder
        // is then posted, and Placeholder is posted only on the watch-ad path.
        loadingDialog.lifecycleScope.launch {
            delay(1500)
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            val walletPlaceholder = WalletPlaceholder()
            ServiceLocator.get(
                EventBus::class.java,
            ).post(WalletPlaceholder::class.java.name, walletPlaceholder, 0L)
            if (isWallet){
                val placeholder = Placeholder()
                ServiceLocator.get(
                    EventBus::class.java,
                ).post(Placeholder::class.java.name, placeholder, 0L)
            }

        }
        loadingDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
    }

    /**
     * Loads a native ad for slot 1040, using the dimension resource as its width. On success the
     * card is revealed and the ad is shown in it. A failure does nothing.
     */
    private fun loadAdCard() {
        EventTracker.instance.trackScreenView(screenName() + Strings.decode("", ""))
        val adSlotManager = AdSlotManager.lazyInstance
        adSlotManager.loadAd(
            1040,
            resources.getDimension(R.dimen.native_ad_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    binding.adCard.setVisible()
                    // If the fragment is no longer attached to an activity when the callback
                    // arrives, both the show and the preload are skipped.
                    activity?.let {
                        adFlyweight.show(it, binding.adCard, null)
                        // Preloads another ad for the same slot right after this one is shown.
                        AdSlotManager.lazyInstance.loadAdWithDefaults(
                            1040,
                            resources.getDimension(R.dimen.native_ad_width).toInt()
                        )
                    }
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    private fun startCountdown() {
        // The timer and the ad request run at the same time. If the ad loads after three seconds,
        // adUnlocked is already true, so the ad is never shown and the button is just re-enabled.
        lifecycleScope.launch {
            loadingDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            delay(3000)
            if (!adUnlocked) {
                loadingDialog.dismissAllowingStateLoss()
                adUnlocked = true
                binding.watchAdButton.isClickable = true
            }
        }
        AdSlotManager.lazyInstance.requestAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdInstance) {
                    EventTracker.instance.trackSessionStart(screenName() + Strings.decode("", ""))
                    // Preloads the next slot 1020 ad as soon as one arrives, whether or not it is
                    // shown below.
                    AdSlotManager.lazyInstance.loadAdWithDefaults(
                        1020
                    )
                    if (!adUnlocked) {
                        adFlyweight.show(requireActivity(), binding.adContainer, object :
                            AdEventListener {
                            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                EventTracker.instance.trackPurchase(screenName() + Strings.decode("", ""))
                                lifecycleScope.launch {
                                    delay(2000)
                                    loadAdCard()
                                }
                            }

                            override fun onAdClosed() {
                                EventTracker.instance.trackAdEvent(screenName() + Strings.decode("", ""))
                                // Closing the ad unlocks the reward early. The timer's later
                                // adUnlocked check then skips its own dismiss and unlock.
                                adUnlocked = true
                                binding.watchAdButton.isClickable = true
                                loadingDialog.dismissAllowingStateLoss()
                            }

                            override fun onAdClicked() {
                                EventTracker.instance.trackAdEvent(screenName() + Strings.decode("", ""))
                            }

                            // A display failure leaves adUnlocked false, and the three-second
                            // timer still unlocks the button later.
                            override fun onAdFailed(adError: AppError) {
                                loadingDialog.dismissAllowingStateLoss()
                                lifecycleScope.launch {
                                    delay(2000)
                                    loadAdCard()
                                }
                            }
                        })
                    }
                }

                // A failed load also falls back to the native card, and the unlock is again left
                // to the timer.
                override fun onAdFailed() {
                    loadingDialog.dismissAllowingStateLoss()
                    lifecycleScope.launch {
                        delay(2000)
                        loadAdCard()
                    }
                }
            },
            scope = lifecycleScope
        )
    }


    /**
     * Passing false keeps the inflated view from being attached to the container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }
}
