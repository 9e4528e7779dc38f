package ad.dialog

import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.BaseSearchActivity
import app.config.StringViewModel
import databinding.AdBinding
import ads.error.AppError
import kotlinx.coroutines.launch
import app.reward.dialog.AdFreeChecker
import app.session.AdSdk
import app.settings.AppSettings
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import strings.Strings.decode
import app.analytics.EventTracker
import app.window.WindowHelper

/**
 * Screen that shows one ad and then closes. It either skips the ad or loads slot 1012, shows it in
 * adContainer, and ends with result code 1012 whenever the screen closes itself.
 */
class AdActivity : BaseSearchActivity() {

    override fun getScreenName(): String = decode("", "")

    // Ignores back presses while this screen is shown.
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    override val viewModel by viewModels<StringViewModel>()

    /**
     * The screen is kept on and back presses are blocked before the branch below, so both hold
     * whether or not an ad is loaded. In this class, finish is called only from
     * setResultAndFinish.
     */
    override fun setupContent() {
        WindowHelper.keepScreenOn(this, true)
        onBackPressedDispatcher.addCallback(this@AdActivity, BackPressCallback())
        AdSdk.getInstance().start()

        // On first launch or when ad-free, the screen finishes at once with the same result code
        // used after an ad. The caller cannot tell a skip from a shown ad by the result.
        if (AppSettings.isFirstLaunch() || AdFreeChecker.isAdFree()) {
            setResultAndFinish()
        } else {
            EventTracker.trackAdRequest(getScreenName() + decode("", ""))

            // The load is given lifecycleScope, the activity's scope, which is cancelled when the
            // activity is destroyed.
            AdSlotManager.getInstance().loadAd(
                slotId = 1012,
                scope = lifecycleScope,
                listener = object : AdLoadListener {

                    override fun onAdLoaded(adFlyweight: AdInstance) {
                        EventTracker.trackAdLoad(getScreenName() + decode("", ""))
                        AdSlotManager.getInstance().showAdForSize(
                            slotId = 1020
                        )
                        lifecycleScope.launch {
                            // The block runs each time the activity reaches RESUMED and is
                            // cancelled when it drops below. An ad loaded while paused waits until
                            // resume, and show runs again after each later resume until the
                            // activity finishes.
                            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                adFlyweight.show(
                                    this@AdActivity,
                                    binding.adContainer,
                                    AdShowCallback(this@AdActivity)
                                )
                            }
                        }
                    }

                    override fun onAdFailed() {
                        EventTracker.trackAdLoad(getScreenName() + decode("", ""))
                        setResultAndFinish()
                    }
                }
            )
        }
    }

    /**
     * Shared exit for skip, load failure, ad result and show failure. setResult comes before
     * finish so the caller receives 1012.
     */
    fun setResultAndFinish() {
        setResult(1012)
        finish()
    }

    /**
     * onAdResult and onAdFailed end the screen. onAdClosed and onAdClicked only track events, so
     * closing the ad does not finish the activity here.
     */
    class AdShowCallback(val activity: AdActivity) : AdEventListener {

        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            val advertiserId = ""
            val adsgap = ""
            val adsPlacement = ""
            val adsverify = ""
            val adsVersion = ""
            val platformName = ""

            ParamChecker.checkParams(
                advertiserId,
                adsgap,
                uuid,
                adsPlacement,
                adsVersion,
                adId,
                adsverify,
                platformName,
                requestId
            )

            EventTracker.trackAdShow(activity.getScreenName() + decode("", ""))
            activity.setResultAndFinish()
        }

        override fun onAdFailed(adError: AppError) {
            EventTracker.trackAdEvent(activity.getScreenName() + decode("", ""))
            activity.setResultAndFinish()
        }

        override fun onAdClosed() {
            EventTracker.trackAdEvent(activity.getScreenName() + decode("", ""))
        }

        override fun onAdClicked() {
            EventTracker.trackAdClick(activity.getScreenName() + decode("", ""))
        }
    }

    /**
     * Inflated on first access. show reads binding.adContainer through this same instance.
     */
    override val binding by lazy { AdBinding.inflate(layoutInflater) }
}
