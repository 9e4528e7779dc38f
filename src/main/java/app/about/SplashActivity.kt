/*
 * An activity that sets up a screen below the system status bar, routes four buttons to one click
 * handler, and requests an ad into a container. Each event it records is named by appending a
 * suffix to getScreenName(). The ad request is given lifecycleScope, which is cancelled when the
 * activity is destroyed. Ad callbacks only record events, and every button press ends with
 * finish().
 */
package app.about

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.config.StringViewModel as SplashViewModel
import app.databinding.ActivitySplashMenuBinding as ActivitySplashBinding
import app.window.WindowHelper
import app.context.AppUtils
import app.webview.FilePickerLauncher
import strings.StringDecoder

class SplashActivity : BaseSearchActivity(), View.OnClickListener {
    /**
     * Inflated on first access, so every later read returns the same view tree.
     */
    override val binding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    /**
     * The viewModels() delegate scopes this view model to the activity, so it survives
     * configuration changes.
     */
    override val viewModel: SplashViewModel by viewModels()

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }


    override fun setupContent() {
        // The colour is applied first. The top margin of statusBar is then set to the height
        // WindowHelper reports, so the view starts just below the system bar, with zero margins
        // elsewhere.
        WindowHelper.setStatusBarColor(this, Color.parseColor(StringDecoder.decode("", "")), true)
        (binding.statusBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, WindowHelper.getStatusBarHeight(this), 0, 0
        )
        binding.statusBar.setup()
        // The activity handles clicks for all four buttons itself, and onClick tells them apart by
        // reference.
        binding.btnClose.setOnClickListener(this)
        binding.btnSettings.setOnClickListener(this)
        binding.btnAbout.setOnClickListener(this)
        binding.btnFeedback.setOnClickListener(this)
        EventTracker.trackPageEnter(getScreenName() + StringDecoder.decode("", ""))
        // Load the ad for slot 1020 and show it in the ad container
        AdSlotManager.getLazyInstance().loadAd(1020, listener = object : AdLoadListener {
            // Shows the loaded ad inside adContainer, and a nested listener reports clicks,
            // results and endings.
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventTracker.trackAdLoad(getScreenName() + StringDecoder.decode("", ""))
                adFlyweight.show(
                    this@SplashActivity,
                    binding.adContainer,
                    object : AdEventListener {
                        override fun onAdClicked() {
                            EventTracker.trackAdClick(getScreenName() + StringDecoder.decode("", ""))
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
                            // Only uuid, adId and requestId are passed through, and the other
                            // positions are given empty strings.
                            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                            EventTracker.trackAdResult(getScreenName() + StringDecoder.decode("", ""))
                        }

                        override fun onAdFailed(adError: AppError) {
                            EventTracker.trackAdEnd(getScreenName() + StringDecoder.decode("", ""))
                        }

                        // A display failure and a close both record the same end event.
                        override fun onAdClosed() {
                            EventTracker.trackAdEnd(getScreenName() + StringDecoder.decode("", ""))
                        }
                    })
            }

            override fun onAdFailed() {
                EventTracker.trackAdLoad(getScreenName() + StringDecoder.decode("", ""))
            }
        }, scope = lifecycleScope)
    }

    /**
     * Views are compared by identity, so a click from any other view does nothing.
     */
    override fun onClick(v: View?) {
        if (v === binding.btnClose) {
            EventTracker.trackNavClick(getScreenName() + StringDecoder.decode("", ""))
            finish()
        } else if (v === binding.btnSettings) {
            // Launched before finish() so the call still uses this live activity.
            FilePickerLauncher.launch(this)
            EventTracker.trackNavClick(getScreenName() + StringDecoder.decode("", ""))
            finish()
        } else if (v === binding.btnAbout) {
            EventTracker.trackNavClick(getScreenName() + StringDecoder.decode("", ""))
            finish()
        } else if (v === binding.btnFeedback) {
            EventTracker.trackNavClick(getScreenName() + StringDecoder.decode("", ""))
            // The settings screen is opened before this activity finishes.
            AppUtils.openAppSettings(this)
            finish()
        }
    }
}
