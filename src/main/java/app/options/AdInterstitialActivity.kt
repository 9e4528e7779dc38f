/*
 * Full-screen activity that loads ad slot 1023, shows it inside its own root layout, and closes
 * itself when the ad fails or reports a result. setupContent starts the load on lifecycleScope. On
 * success it tracks the load, writes false to a preference flag, clears the slot, then shows the
 * ad with an event listener. Each callback is tracked under the screen name plus a suffix. Clicks
 * set FirstTaskManager.enabled to true, while failures and results set it to false and call
 * finish. onDestroy resets StartState.started.
 */
package app.options

import ad.dialog.FirstTaskManager
import ad.dialog.StartState
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.config.StringViewModel as SearchViewModel
import app.store.Prefs
import app.ui.binding.SimpleMapBinding
import app.window.WindowHelper
import strings.Strings

class AdInterstitialActivity : BaseSearchActivity() {

    /**
     * The decoded prefix is followed by the intent type, so each type reports under its own name;
     * for example, type 3 appends "3".
     */
    override fun getScreenName(): String {
        // 定义界面名称
        return Strings.decode("", "") + type
    }

    /**
     * Read lazily on first use; falls back to 1 when the intent has no such extra.
     */
    private val type: Int by lazy {
        intent.getIntExtra(Strings.decode("", ""), 1)
    }

    override val binding: SimpleMapBinding by lazy {
        SimpleMapBinding.inflate(layoutInflater)
    }

    /**
     * viewModels() ties the view model to this activity, so it survives configuration changes.
     */
    override val viewModel: SearchViewModel by viewModels()

    /**
     * 绑定ViewModel
     * @return 绑定的ViewModel
     */
    /**
     * 绑定Binding
     * @return 绑定的Binding
     */
    override fun setupContent() {
        WindowHelper.setFullScreen(this, true)
        val adSlotManager = AdSlotManager.instance
        // The load runs in lifecycleScope, the activity's own lifecycle scope.
        adSlotManager.loadAd(1023, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: LoadedAd) {
                EventTracker.instance.trackAdLoad(getScreenName() + Strings.decode("", ""))
                Prefs.getInstance().putBoolean(Strings.decode("", ""), false)
                // The slot is cleared in the same callback that received the ad, before show is
                // called.
                adSlotManager.clearAd(1023)

                adFlyweight.show(this@AdInterstitialActivity, binding.rootLayout, object : AdEventListener {
                    override fun onAdClicked() {
                        EventTracker.instance.trackAdClick(getScreenName() + Strings.decode("", ""))
                        // A click does not finish the activity; only a failure or a result closes
                        // the screen.
                        FirstTaskManager.enabled = true
                    }

                    override fun onAdClosed() {
                        EventTracker.instance.trackAdClose(getScreenName() + Strings.decode("", ""))
                    }

                    override fun onAdFailed(adError: AppError) {
                        EventTracker.instance.trackAdFail(getScreenName() + Strings.decode("", ""))
                        FirstTaskManager.enabled = false
                        finish()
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
                        // Of the callback values, only uuid, adId and requestId go to the checker.
                        ParamChecker.checkParams(
                            "", "", uuid, "",
                            "", adId, "",
                            "", requestId
                        )
                        EventTracker.instance.trackAdResult(getScreenName() + Strings.decode("", ""))
                        FirstTaskManager.enabled = false
                        finish()
                    }
                })
            }

            // A load failure is tracked through trackAdLoad with its own suffix, then disables the
            // task flag and closes the screen.
            override fun onAdFailed() {
                EventTracker.instance.trackAdLoad(getScreenName() + Strings.decode("", ""))
                FirstTaskManager.enabled = false
                finish()
            }

        }, scope = lifecycleScope)
    }

    /**
     * Empty and without super, so the back key does not close the screen; only the finish paths
     * do.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        StartState.started = false
    }

}
