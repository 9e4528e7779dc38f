/*
 * Hosts a slot-1020 ad in a FrameLayout and replaces it on a timer driven by delayed MSG_REFRESH
 * messages. loadPage, touches and finished ads call scheduleRefresh, which posts one message
 * HOLD_TIME later; handling it either requests a new ad or reshows the kept one. Ad closes are
 * counted per truncated hour in prefs, and scheduling stops once that count reaches the cap for
 * the current hour. stop cancels the pending message and blocks showing of loads still in flight.
 * The hosting context must be an Activity.
 */
package anim

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.FrameLayout
import app.ads2.ParamChecker as AD
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.analytics.EventTracker as Analytics
import app.config.AppConfigManager
import app.context.truncateToHour
import app.readiness.ReadinessChecker as NetworkMonitor
import app.reward.dialog.AdFreeChecker
import app.logging.Logger as LogUtil
import app.store.Prefs as SharePrefs
import strings.StringDecoder
import text.StringHelper

class AdContainerView @JvmOverloads constructor(
    context: Context, attrRes: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrRes, defStyleAttr), AdEventListener {

    companion object {
        const val MSG_REFRESH = 10102
        /**
         * Read once when the companion is initialized; falls back to 20000 ms when the config or
         * its value is null.
         */
        val HOLD_TIME = AppConfigManager.config?.stayHoldTime ?: 20000L
        val SHOW_COUNT_KEY = StringDecoder.decode("", "")
        val SHOW_TIME_KEY = StringDecoder.decode("", "")
        /**
         * Acts as an hourly cap: refreshes are scheduled only while fewer than 10 closes are
         * stored for the current hour.
         */
        const val MIN_SHOW_COUNT = 10
    }

    var pageName = ""
    private var adInstance: AdInstance? = null
    private val handler = Handler(RefreshCallback())
    /**
     * Set true by loadPage and false by stop; it is checked only when a load completes, so an ad
     * arriving after stop is stored but not shown.
     */
    private var canRefresh = true

    private inner class RefreshCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_REFRESH) {
                // A kept instance of type 2 is shown again without a new request; no instance or
                // any other type starts a fresh load.
                if (adInstance == null || adInstance?.getAdType() != 2) {
                    LogUtil.log(StringDecoder.decode("", ""))
                    Analytics.trackRequest(StringHelper.join(StringBuilder(), pageName, "", ""))
                    AdSlotManager.instance.loadAdSuspended(
                        1020,
                        listener = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdInstance) {
                                Analytics.trackShow(StringHelper.join(StringBuilder(), pageName, "", ""))
                                adInstance = adFlyweight
                                LogUtil.log(StringDecoder.decode("", "") + canRefresh)
                                // A queued MSG_REFRESH means another cycle is pending, so the new
                                // ad is kept for that cycle instead of shown now.
                                if (!handler.hasMessages(MSG_REFRESH) && canRefresh) {
                                    LogUtil.log(StringDecoder.decode("", ""))
                                    Analytics.trackShow(StringHelper.join(StringBuilder(), pageName, "", ""))
                                    // The cast throws ClassCastException unless the view was
                                    // created with an Activity context.
                                    adFlyweight.show(context as Activity, this@AdContainerView, this@AdContainerView)
                                }
                            }

                            override fun onAdFailed() {}
                        }
                    )
                } else {
                    LogUtil.log(StringDecoder.decode("", ""))
                    adInstance?.show(context as Activity, this@AdContainerView, this@AdContainerView)
                }
            }
            // Returning false lets the Handler fall through to its own handleMessage.
            return false
        }
    }

    override fun onAdClicked() {
        Analytics.trackEvent(StringHelper.join(StringBuilder(), pageName, "", ""))
    }

    override fun onAdClosed() {
        Analytics.trackEvent(StringHelper.join(StringBuilder(), pageName, "", ""))
        val sp = SharePrefs.get()
        val showCount = sp.getInt(SHOW_COUNT_KEY, 0)
        val showTime = sp.getLong(SHOW_TIME_KEY, 0)
        val currentTime = System.currentTimeMillis()
        // Example: 4 closes stored in the current hour give 5; a stored time from an earlier hour
        // restarts the count at 1.
        val newCount = if (showTime.truncateToHour() >= currentTime.truncateToHour()) {
            showCount + 1
        } else {
            1
        }

        sp.putInt(SHOW_COUNT_KEY, newCount)
        sp.putLong(SHOW_TIME_KEY, currentTime)
    }

    override fun onAdFailed(adError: AppError) {
        Analytics.trackEvent(StringHelper.join(StringBuilder(), pageName, "", ""))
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
        AD.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.trackImpression(StringHelper.join(StringBuilder(), pageName, "", ""))
        // Clearing the instance makes the next refresh request a new ad rather than reshow this
        // one.
        adInstance?.destroy()
        adInstance = null
        LogUtil.log(StringDecoder.decode("", ""))
        // Removing first keeps at most one MSG_REFRESH queued; the same pairing is used in
        // loadPage and dispatchTouchEvent.
        handler.removeMessages(MSG_REFRESH)
        this.scheduleRefresh()
    }

    fun loadPage(page: String = "") {
        LogUtil.log(StringDecoder.decode("", ""))
        pageName = page
        canRefresh = true
        handler.removeMessages(MSG_REFRESH)
        this.scheduleRefresh()
    }

    /**
     * Each touch restarts the HOLD_TIME countdown, so a refresh fires only after HOLD_TIME ms
     * without touches; the event is still passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handler.removeMessages(MSG_REFRESH)
        this.scheduleRefresh()
        LogUtil.log(StringDecoder.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Does nothing when not ready or ad-free, leaving the screen flag unchanged. Example: 10
     * closes stored this hour means no message and the screen may sleep; in a later hour it
     * schedules again even though the stored count is still 10.
     */
    fun scheduleRefresh() {
        if (NetworkMonitor.checkReady() && !AdFreeChecker.isAdFree()) {
            val sp = SharePrefs.get()
            val showCount = sp.getInt(SHOW_COUNT_KEY, 0)
            val showTime = sp.getLong(SHOW_TIME_KEY, 0)
            // Keep the screen on and refresh until the show limit of the current period is reached
            if (showCount < MIN_SHOW_COUNT || showTime.truncateToHour() < System.currentTimeMillis().truncateToHour()) {
                (context as Activity).window.addFlags(FLAG_KEEP_SCREEN_ON)
                handler.sendEmptyMessageDelayed(MSG_REFRESH, HOLD_TIME)
            } else {
                (context as Activity).window.clearFlags(FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Re-enables refreshing for the current pageName.
     */
    fun resumeRefresh() = loadPage(pageName)

    fun pauseRefresh() = stop()

    /**
     * Leaves the keep-screen-on flag and the current ad instance as they are.
     */
    fun stop() {
        LogUtil.log(StringDecoder.decode("", ""))
        handler.removeMessages(MSG_REFRESH)
        canRefresh = false
    }
}
