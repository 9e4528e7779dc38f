/*
 * Shows a reward result screen and chains several ad requests behind it. showContent fills in the
 * amount, date and a pop-in animation, wires the open and close buttons, and loads a card ad two
 * seconds later. The close button leads to showAdDialog, which shows the dialog from
 * createPrimaryDialog while ad 2002 loads into the ad layout. Reward verification and closing that
 * ad lead to requestAd and to a floating progress view pinned to the window. The lazily built
 * dialog, reward binding and one progress animator are shared by these paths.
 */
package ad.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.ads2.RewardVerifiable
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback
import app.analytics.EventTracker
import app.animation.createEnlargeAnimator
import media.RawPlayer
import app.binding.DialogRewardBinding
import app.binding.FragmentAdDialogBinding
import app.context.ToastHelper
import app.context.setVisible
import app.config.ActivityTracker
import app.config.AppConfigManager
import app.model.AdEvent
import app.net.TimeUtil
import app.context.ToastHelper.reportError
import app.session.AdSdk
import app.settings.AppSettings
import ads.error.AppError
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createPrimaryDialog
import com.app.mobile.ui.core.lockScreenOrientation
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

/**
 * Each ad callback here reports to EventTracker with getScreenName() plus a decoded suffix before
 * or after acting, so the tracked name always starts with the screen name.
 */
class AdDialogFragment : BaseBindingActivity<FragmentAdDialogBinding>() {

    /**
     * Built only on first use, which is when showAdDialog shows it; the ad callbacks later dismiss
     * this same instance.
     */
    private val adManager by lazy {
        createPrimaryDialog()
    }

    /**
     * Formats TimeUtil.elapsedMillis into dateText when content is shown.
     */
    private val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)

    /**
     * Inflated from the activity's LayoutInflater rather than a container, so its rewardView has
     * no parent until addAdViewToWindow adds it to the decor view.
     */
    private val binding2: DialogRewardBinding by lazy { DialogRewardBinding.inflate(LayoutInflater.from(activity)) }

    /**
     * Single instance shared by addAdViewToWindow, which starts it, and the reward callback in
     * showAdDialog, which cancels it and forces the bar to 100.
     */
    private val progressAnimator: ValueAnimator by lazy { ValueAnimator.ofInt(0, 100) }

    // Pins the reward view to the top left of the window and runs its progress for 30 seconds
    private fun addAdViewToWindow(activity: Activity) {
        val decorView = activity.window.decorView
        // Only a FrameLayout decor view can take the FrameLayout.LayoutParams built below, so
        // other window roots get no floating view.
        if (decorView is FrameLayout) {
            try {
                val adView = binding2.rewardView
                // The same dimension is used for width and height, so the floating view is square.
                val size = R.dimen.floating_reward_size
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(size).toInt(),
                    activity.resources.getDimension(size).toInt()
                )
                layoutParams.gravity = Gravity.LEFT
                layoutParams.topMargin = activity.resources.getDimension(R.dimen.floating_reward_top_margin).toInt()
                adView.layoutParams = layoutParams
                decorView.addView(binding2.rewardView)
                // With values 0 to 100 over 30000 ms, the bar gains about one point every 300 ms.
                progressAnimator.duration = 30000L
                // The listener is added on every call, and each one writes the animated value into
                // the same progress bar.
                progressAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    binding2.progressBar.progress = value
                }
                progressAnimator.start()
            } catch (_: Throwable) {

            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentAdDialogBinding {
        return FragmentAdDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Besides being an initView override, this is called from the 2002 result callback, so that
     * result ends the screen 300 ms after the orientation lock.
     */
    override fun initView() {
        activity?.let { lockScreenOrientation(it) }
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Returns -1 for the position.
     */
    override fun getPosition(): Int {
        return -1
    }

    /**
     * Called only from the reward-verified callback in showAdDialog; the SDK is initialised first
     * inside the coroutine so the load below runs after it.
     */
    private fun requestAd(){
        lifecycleScope.launch {
            AdSdk.getInstance().init()
            val appOpenState = AppSettings.isLoggedIn()
            // The follow-up ad 1024 is requested only when AppSettings.isLoggedIn() returns false;
            // otherwise this does nothing after init.
            if (!appOpenState) {
                EventTracker.trackScreenView(getScreenName() + StringDecoder.decode("", ""))
                AdSlotManager.instance.loadAd(
                    1024,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: LoadedAd) {
                            EventTracker.trackSessionStart(getScreenName() + StringDecoder.decode("", ""))
                            // The ad is shown on whatever activity is on top at load time, not on
                            // this screen's activity; if none is tracked, the loaded ad is
                            // dropped.
                            val topActivity = ActivityTracker.instance.currentActivity
                            if (topActivity != null) {
                                val adContainer = binding.adLayout
                                adFlyweight.show12(topActivity, adContainer, object : AdEventListener {
                                    override fun onAdClicked() {
                                        EventTracker.trackInstall(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                    override fun onAdClosed() {
                                        EventTracker.trackInstall(getScreenName() + StringDecoder.decode("", ""))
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
                                        // The same argument pattern is used in showAdDialog: only
                                        // uuid, adId and requestId come from the callback, with
                                        // empty strings in the other positions.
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
                                        EventTracker.trackPurchase(getScreenName() + StringDecoder.decode("", ""))
                                    }

                                })
                            }
                        }

                        // A failed load of 1024 here is ignored, and no error is reported.
                        override fun onAdFailed() {
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    /**
     * Shows the dialog first so it is on screen while ad 2002 loads; every failure path and the
     * close event dismiss it again.
     */
    private fun showAdDialog(){
        adManager.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))

        EventTracker.trackScreenView(getScreenName() + StringDecoder.decode("", ""))
        AdSlotManager.instance.loadAd(
            2002,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: LoadedAd) {
                    // Only ads that implement RewardVerifiable get the callback, so for other ad
                    // types requestAd is never reached from here.
                    if (adFlyweight is RewardVerifiable) {
                        adFlyweight.setOnRewardVerifyCallback(object : RewardVerifyCallback {
                            override fun onRewardVerified() {
                                if (binding2!=null){
                                    progressAnimator.cancel()
                                    // Cancelling first stops the animator from overwriting the
                                    // forced 100 with a lower value.
                                    binding2.progressBar.progress =100
                                    requestAd()
                                }
                            }
                        })
                    }
                    EventTracker.trackSessionStart(getScreenName() + StringDecoder.decode("", ""))
                    // Preloads ad 1024 with default settings so requestAd can use it after
                    // verification.
                    AdSlotManager.instance.loadAdWithDefaults(
                        1024
                    )
                    // The show is delayed one second after loading, and requireActivity() runs
                    // then, so the host must still be attached at that point.
                    lifecycleScope.launch {
                        delay(1000)
                        adFlyweight.show12(requireActivity(), binding.adLayout, object : AdEventListener {
                            override fun onAdClicked() {
                                EventTracker.trackButtonClick(getScreenName() + StringDecoder.decode("", ""))
                            }

                            // Closing the ad dismisses the dialog, runs requestHostCancel through
                            // resetAdState, and pins the floating reward view onto the current top
                            // activity.
                            override fun onAdClosed() {
                                adManager.dismissAllowingStateLoss()
                                resetAdState()
                                EventTracker.trackInstall(getScreenName() + StringDecoder.decode("", ""))
                                ActivityTracker.instance.currentActivity?.let {
                                    addAdViewToWindow(
                                        it
                                    )
                                }
                            }

                            override fun onAdFailed(adError: AppError) {
                                adManager.dismissAllowingStateLoss()
                                reportError(
                                    "",
                                    "",
                                    ToastHelper
                                )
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
                                EventTracker.trackPurchase(getScreenName() + StringDecoder.decode("", ""))
                                // Stores the ad result as an AdEvent and sets
                                // FirstTaskManager.enabled to false before the screen is closed by
                                // initView.
                                FirstTaskManager.config = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                                FirstTaskManager.enabled = false
                                initView()
                                // Ad 1020 is preloaded here as it is in showContent.
                                AdSlotManager.instance.loadAdWithDefaults(
                                    1020
                                )
                            }

                        })
                    }

                }

                // Load failure mirrors the display failure: the dialog is dismissed and
                // reportError is called with empty strings and ToastHelper.
                override fun onAdFailed() {
                    adManager.dismissAllowingStateLoss()
                    reportError(
                        "",
                        "",
                        ToastHelper
                    )
                }
            },
            scope = lifecycleScope
        )
    }

    private fun onOpenAppClick(view: View) {
        EventTracker.trackSignIn(getScreenName() + StringDecoder.decode("", ""))
        // The intent action is this app's package name plus a decoded suffix; if context is null
        // the prefix becomes the text "null".
        val appPackage =
            context?.packageName + StringDecoder.decode("", "")
        val launchIntent = Intent(appPackage)

        launchIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        launchIntent.addCategory(StringDecoder.decode("", ""))

        // The screen is dismissed right after the launch request, whether or not context was
        // available to start it.
        context?.startActivity(launchIntent)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        showAdDialog()
    }

    /**
     * Amount is read as hundredths, for example 300 shows "3" through integer division, and 250
     * fails the % 100 test and is formatted from 2.5f with the decoded pattern.
     */
    override fun showContent() {
        AdSlotManager.instance.loadAdWithDefaults(
            1020
        )
        val directEarnings = AppConfigManager
        if (directEarnings.settings.amount%100==0){
            binding.priceText.text=""+(AppConfigManager.settings.amount/100)
        }else{
            binding.priceText.text= DecimalFormat(StringDecoder.decode("", "")).format(AppConfigManager.settings.amount/100f)
        }

        // An amount of exactly 12800 picks max_reward_sound, and any other amount plays
        // reward_sound.
        if (directEarnings.settings.amount == 12800){
            RawPlayer.play(R.raw.max_reward_sound)
        }else{
            RawPlayer.play(R.raw.reward_sound)
        }
        // After 200 ms the layer is made visible, then scaled from 0.75 up to 1.1 and back to 1.0
        // over 450 ms at a linear rate, giving a pop-in overshoot.
        lifecycleScope.launch {
            delay(200L)
            binding.layer.setVisible()
            lifecycleScope.launch {
                ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
                    duration = 450
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        binding.layer.scaleX = animatedValue as Float
                        binding.layer.scaleY = animatedValue as Float
                    }
                }.start()
            }
        }
        // Runs the enlarge animation from createEnlargeAnimator on the close button, whose click
        // starts the ad flow through onCloseClick.
        createEnlargeAnimator(binding.closeButton).start()
        binding.openButton.setOnClickListener {
            onOpenAppClick(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.dateText.text =
            dateFormat.format(TimeUtil.elapsedMillis)
        // The card ad is requested two seconds after the content appears, not at once.
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    override fun getLayoutType(): Int {
        return -1
    }

    private fun loadAd(){
        EventTracker.trackScreenView(getScreenName() + StringDecoder.decode("", ""))
        // The requested width is ad_card_width and the third argument is 0.
        AdSlotManager.instance.loadAd(
            1042,
            resources.getDimension(R.dimen.ad_card_width).toInt(),
            0,
            object : AdLoadListener {
                // The card is made visible only when an ad arrives; on failure it keeps its
                // current visibility.
                override fun onAdLoaded(adFlyweight: LoadedAd) {
                    binding.adCard.setVisible()
                    adFlyweight.show12(requireActivity(),binding.adCard, null)
                    // After showing, ad 1040 is preloaded with the same card width.
                    AdSlotManager.instance.loadAdWithDefaults(
                        1040,
                        resources.getDimension(R.dimen.ad_card_width).toInt()
                    )
                }

                override fun onAdFailed() {

                }
            },
            lifecycleScope
        )
    }

    /**
     * Delegates to requestHostCancel, which is called when the 2002 ad closes.
     */
    private fun resetAdState() = requestHostCancel()
}
