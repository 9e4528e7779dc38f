/*
 * Runs the launch screen. It shows a progress bar and records launch events. Unless ads are turned
 * off or the user is ad-free, it loads an ad for slot 1012 and shows it once the activity is
 * resumed. ProgressLauncher reports progress back through onProgress; it is started first and
 * completed on each branch that ends the wait. Each outcome of the ad flow that leaves this screen
 * (result delivered, load failure, display failure, or no ad at all) goes through restartMain,
 * which rebuilds the task with the main screen and finishes this activity. Every event name is
 * getScreenName followed by a decoded suffix.
 */
package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.about.SplashActivity
import ads.error.AppError as AdError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.config.StringViewModel as BaseViewModel
import app.databinding.ActivitySplashBinding
import app.launch.ProgressCallback
import app.launch.ProgressLauncher
import app.reward.dialog.AdFreeChecker
import app.session.AdSdk
import app.settings.AppSettings
import strings.StringDecoder
import app.window.WindowHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity

class SplashActivity2 : BaseSearchActivity(), ProgressCallback {

    override val viewModel: BaseViewModel by viewModels()
    /**
     * Inflated on first access; the synchronized lazy guarantees a single binding instance even if
     * several threads reach it first.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySplashBinding.inflate(layoutInflater)
    }
    /**
     * Created with this activity as both its host and its ProgressCallback, so its updates arrive
     * in onProgress; it is released in onDestroy.
     */
    private val adLoader by lazy {
        ProgressLauncher(this, this)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }


    /**
     * Only progress drives the bar; repeatTime is ignored.
     */
    override fun onProgress(progress: Int, repeatTime: Int) {
        binding.progressBar.progress = progress
    }

    override fun setupContent() {
        // If the extra is missing, getStringExtra returns null and Kotlin string concatenation
        // appends the text "null".
        EventTracker.trackEvent(getScreenName() + intent.getStringExtra(StringDecoder.decode("", "")))

        AdSdk.getInstance().initialize()
        AppSettings.setLaunchSource(StringDecoder.decode("", ""))

        WindowHelper.setStatusBarColor(this, Color.WHITE, true)
        binding.titleText.text = StringDecoder.decode("", "") + getString(R.string.splash_title)
        // Back navigation is disabled while the splash screen is shown
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // Started before the ad decision so the bar moves while the ad loads; every branch below
        // then calls complete.
        adLoader.start(true)
        AdSdk.getInstance().initialize()
        if (!AppSettings.isAdsDisabled() && !AdFreeChecker.isAdFree()) {
            EventTracker.trackEvent(getScreenName() + StringDecoder.decode("", ""))
            AdSlotManager.getLazyInstance().loadAd(
                1012,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        EventTracker.trackAdLoad(getScreenName() + StringDecoder.decode("", ""))
                        // Slot 1020 is preloaded as soon as this ad arrives, before this one is
                        // shown.
                        AdSlotManager.getLazyInstance().preload(1020)

                        lifecycleScope.launch {
                            // withResumed runs the block only once the lifecycle reaches RESUMED,
                            // so the ad is never shown while the activity is in the background; if
                            // the scope is cancelled first, the block never runs.
                            lifecycle.withResumed {
                                adFlyweight.show(
                                    this@SplashActivity2,
                                    binding.rootLayout,
                                    object : AdEventListener {
                                        override fun onAdClicked() {
                                            EventTracker.trackAdClick(getScreenName() + StringDecoder.decode("", ""))
                                        }

                                        override fun onAdClosed() {
                                            EventTracker.trackAdEnd(getScreenName() + StringDecoder.decode("", ""))
                                        }

                                        override fun onAdFailed(adError: AdError) {
                                            EventTracker.trackAdEnd(getScreenName() + StringDecoder.decode("", ""))
                                            // A display failure still moves on to the main screen.
                                            restartMain()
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
                                            EventTracker.trackAdShown(getScreenName() + StringDecoder.decode("", ""))
                                            // A delivered result is what navigates away here;
                                            // onAdClosed above only records the end event.
                                            restartMain()
                                        }

                                    })
                                // Runs right after show returns, still inside the resumed block.
                                adLoader.complete()
                            }
                        }
                    }

                    override fun onAdFailed() {
                        EventTracker.trackAdLoad(getScreenName() + StringDecoder.decode("", ""))
                        // A load failure ends progress and navigates at once, with no display
                        // attempt.
                        adLoader.complete()
                        restartMain()
                    }
                },
                scope = lifecycleScope
            )
        } else {
            // With no ad to load, progress finishes and navigation starts immediately.
            adLoader.complete()
            restartMain()
        }
    }

    override fun isFullscreenAllowed(): Boolean {
        return true
    }

    fun createMainIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK makes the main screen the root of a freshly
            // cleared task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    // After a short delay, starts a fresh task with the main screen and SplashActivity on top of it
    fun restartMain() {
        lifecycleScope.launch {
            // The 300 ms wait runs in lifecycleScope; if the activity is destroyed meanwhile, the
            // coroutine is cancelled and nothing is launched.
            delay(300)
            val stackBuilder = TaskStackBuilder.create(this@SplashActivity2)
            stackBuilder.addNextIntent(createMainIntent())
            stackBuilder.addNextIntent(Intent(this@SplashActivity2, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            // From Android 12 (API 31) a PendingIntent must declare its mutability, hence
            // FLAG_IMMUTABLE; older versions use FLAG_ONE_SHOT so the intent can be sent only
            // once.
            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_ONE_SHOT
                    )
                }
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                // A cancelled PendingIntent is only logged; finish still runs, so the splash
                // closes even if nothing was started.
                e.printStackTrace()
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the launcher release its work when this activity goes away.
        adLoader.onDestroy()
    }
}
