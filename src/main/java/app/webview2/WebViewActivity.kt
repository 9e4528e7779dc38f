/*
 * Shows a web page inside a fragment beneath a title bar and, when ad settings allow, loads an ad
 * into a container on the same screen. A caller launches it through start, which packs the URL,
 * title, internal flag, byte payload and title-fixed flag into intent extras. setupContent reads
 * those extras back, builds the page fragment and registers this activity as its WebPageListener,
 * so page events come back to update the title, dismiss a dialog or report an error. The ad path
 * runs in loadAd and sends each load, show, click, close and failure step to EventTracker.
 */
package app.webview2

import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import databinding.ActivityWebViewBinding
import anim.AdContainerView
import app.window.WindowHelper
import app.context.ToastHelper as ErrorReporter
import app.config.StringViewModel as WebViewModel
import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.bridge.AppContextHolder
import app.reward.dialog.AdFreeChecker
import app.settings.AppSettings
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError as AdError
import adui.DeviceState
import com.app.mobile.ui.core.R
import strings.StringDecoder
import app.logging.Logger
import app.session.AdSdk as SessionHolder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlin.LazyThreadSafetyMode

class WebViewActivity : BaseSearchActivity(), WebPageListener {

    /**
     * Assigned in setupContent before the fragment transaction and read by onBackPressed; it stays
     * null until setupContent runs.
     */
    @JvmField
    var webViewFragment: WebPageFragment? = null

    /**
     * Inflated once, on first access, under a lock; every binding() call returns this same
     * instance.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWebViewBinding.inflate(layoutInflater)
    }

    override val viewModel: WebViewModel by viewModels()

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun isTrackingEnabled(): Boolean = false

    /**
     * Read once from the launching intent; if the extra is missing the title becomes the empty
     * string.
     */
    val pageTitle: String by lazy { intent.getStringExtra(StringDecoder.decode("", "")) ?: "" }
    /**
     * Defaults to false when the extra is absent, which lets onTitleReceived replace the title
     * with each page title it receives.
     */
    val isTitleFixed: Boolean by lazy { intent.getBooleanExtra(StringDecoder.decode("", ""), false) }

    val adContainer: AdContainerView?
        get() = binding().adContainer

    override fun setupContent() {
        showSearch(StringDecoder.decode("", ""))

        // The top margin is set to the status bar height so the title bar starts below the status
        // bar instead of under it.
        val topParams = binding().titleBar.layoutParams as ConstraintLayout.LayoutParams
        topParams.setMargins(0, WindowHelper.getStatusBarHeight(this), 0, 0)
        WindowHelper.setStatusBarColor(this, Color.WHITE, true)
        binding().titleBar.initView()
        // With a fixed title, the title is set only here, because onTitleReceived skips its update
        // in that case.
        if (isTitleFixed) {
            binding().titleBar.setTitleText(pageTitle)
        }

        val url = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // The fragment takes an Int flag, so the Boolean extra becomes 1 for true and 0 for false
        // or missing.
        val needInternal = if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) 1 else 0

        val sBean = intent.getByteArrayExtra(StringDecoder.decode("", ""))
        // The listener is attached before the fragment is added, so page callbacks from its first
        // load already reach this activity.
        val fragment = WebPageFragment.newInstance(url, needInternal, sBean)
        fragment.setWebPageListener(this)
        webViewFragment = fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, webViewFragment!!).commitAllowingStateLoss()
        Logger.d(StringDecoder.decode("", "") + binding().titleBar.background)
        SessionHolder.getSession().start()
        // An ad loads only when all three checks pass: ads are enabled in settings, and neither
        // the reward checker nor the device state reports ad-free.
        if (AppSettings.isAdsEnabled()
            && !AdFreeChecker.isAdFree()
            && !DeviceState.isAdFree()
        ) {
            loadAd()
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        // A finished page load closes the primary dialog kept by the base activity.
        dismissPrimaryDialog()
    }

    override fun onError(e: Exception) {
        ErrorReporter.report("", "", AppContextHolder.toastHelper)
    }

    override fun onTitleReceived(title: String?) {
        // For example, with titleFixed false, a page titled "Help" puts "Help" in the title bar,
        // and each later title replaces it.
        if (!isTitleFixed) {
            binding().titleBar.setTitleText(title)
        }
    }

    /**
     * Requests slot 1020 in the lifecycle scope and tracks the request before the result arrives;
     * a loaded ad is shown in the binding's ad container.
     */
    fun loadAd() {
        EventTracker.trackEvent(
            getScreenName() + StringDecoder.decode("", "")
        )
        AdSlotManager.getInstance().loadAd(
            slotId = 1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventTracker.trackEvent(
                        getScreenName() + StringDecoder.decode("", "")
                    )
                    // Right after a load succeeds, the same slot is requested again with default
                    // settings, before the loaded ad is shown.
                    AdSlotManager.getInstance().loadAdWithDefaults(1020)
                    val cpAdView = binding().adContainer
                    // Results from the shown ad come back through this listener; each callback
                    // adds its own suffix to the screen name for tracking.
                    adFlyweight.show(this@WebViewActivity, cpAdView, object : AdEventListener {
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
                            EventTracker.trackImpression(
                                getScreenName() + StringDecoder.decode("", "")
                            )
                        }

                        override fun onAdFailed(adError: AdError) {
                            EventTracker.trackError(
                                getScreenName() + StringDecoder.decode("", "")
                            )
                        }

                        override fun onAdClicked() {
                            EventTracker.trackClick(
                                getScreenName() + StringDecoder.decode("", "")
                            )
                        }

                        override fun onAdClosed() {
                            EventTracker.trackClose(
                                getScreenName() + StringDecoder.decode("", "")
                            )
                        }
                    })
                }

                override fun onAdFailed() {
                    EventTracker.trackEvent(
                        getScreenName() + StringDecoder.decode("", "")
                    )
                }
            },
            lifecycleScope = lifecycleScope
        )
    }

    override fun onBackPressed() {
        // super runs when the fragment is null or isPageReady returns false; when it returns true,
        // the press gets no further handling here.
        if (webViewFragment?.isPageReady() != true)
            super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The ad container is stopped while paused and reloaded in onResume, so it only runs while
        // the screen is in the foreground.
        adContainer?.stop()
    }

    override fun onResume() {
        super.onResume()
        adContainer?.loadPage(StringDecoder.decode("", ""))
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null, title: String = "", titleFixed: Boolean = false) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), url)
            intent.putExtra(StringDecoder.decode("", ""), title)
            intent.putExtra(StringDecoder.decode("", ""), needInternal)
            intent.putExtra(StringDecoder.decode("", ""), byteArray)
            intent.putExtra(StringDecoder.decode("", ""), titleFixed)
            context.startActivity(intent)
        }
    }

    /**
     * Exposes the lazy binding as a function, which the rest of this class uses for every view
     * access.
     */
    fun binding() = binding
}
