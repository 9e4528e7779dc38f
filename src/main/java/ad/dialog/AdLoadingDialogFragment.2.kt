/*
 * Shows an ad in the dialog's ad layout after a one-second pause, using the currently tracked
 * activity, and handles its events through an anonymous listener. On close, the dialog is
 * dismissed and the fragment notified; five seconds later, slots 1040 and 1020 are preloaded, and
 * slot 1022 too when the user lacks ad-free rights. On failure, the dialog is dismissed, an error
 * is reported and the clickable view is re-enabled. On a result, the task to report is chosen by
 * the combined price.
 */
package ad.dialog

import app.ads2.AdDisplay as Ad
import app.ads2.AdEventListener
import app.ads2.ParamChecker as AdLogger
import ads.error.AppError
import androidx.lifecycle.lifecycleScope
import app.config.ActivityTracker
import ad.manager.AdSlotManager
import app.analytics.EventTracker as Analytics
import app.context.ToastHelper
import app.context.ToastHelper as ErrorReporter
import app.model.AdEvent
import app.reward.dialog.AdFreeChecker
import app.analytics.EventTracker
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.Strings

/**
 * 广告加载弹窗
 */
class AdLoadingDialogFragment : BaseAppDialogFragment<DialogAdLoadingBinding>() {

    private suspend fun showAd(adFlyweight: Ad) {
        // The activity is looked up only after this pause; if none is current then, nothing is
        // shown and no listener is registered.
        delay(1000)
        ActivityTracker.getInstanceLazy().currentActivity?.let { fragmentActivity ->
            adFlyweight.show12(
                activity = fragmentActivity,
                parentView = getBinding().adLayout,
                eventListener = object : AdEventListener {
                    override fun onAdClicked() {
                        EventTracker.instance.trackAdClick(Strings.decrypt("", ""))
                    }

                    override fun onAdClosed() {
                        // The dialog is dismissed first, then the fragment's dismiss hook runs,
                        // then the close is tracked.
                        getAdDialog().dismissAllowingStateLoss()
                        this@AdLoadingDialogFragment.onAdDismissed()
                        EventTracker.instance.trackAdClose(Strings.decrypt("", ""))
                        // Launched in lifecycleScope, so the delayed preloads are cancelled if the
                        // fragment's lifecycle ends first.
                        lifecycleScope.launch {
                            delay(5000)
                            // The size passed for slot 1040 is a dimension resource truncated to
                            // an int.
                            AdSlotManager.getInstance().preload(
                                1040,
                                fragmentActivity.resources.getDimension(R.dimen.FvvvFv1521v).toInt()
                            )
                            AdSlotManager.getInstance().preload(1020)
                            //没有免广告权限时
                            if (!AdFreeChecker.isAdFree()) {
                                EventTracker.instance.trackEvent(Strings.decrypt("", ""))
                                // Slot 1022 gets a callback tied to this fragment and runs in its
                                // lifecycleScope.
                                AdSlotManager.getInstance().preloadWithCallback(
                                    1022,
                                    callback = AdShowCallback(this@AdLoadingDialogFragment), scope = lifecycleScope
                                )
                            }
                        }
                    }

                    override fun onAdFailed(adError: AppError) {
                        getAdDialog().dismissAllowingStateLoss()
                        ErrorReporter.report("", "", ToastHelper.instance)
                        // Makes clickableView clickable again after a failed show.
                        getBinding().clickableView.setClickable(true)
                    }

                    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdLogger.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                        EventTracker.instance.trackAdResult(Strings.decrypt("", ""))
                        //按累计价格选择上报事件
                        val adData = FirstTaskManager.getAdData()
                        // Example: a price of 2,000,000 plus a stored 1,500,000 gives 3,500,000,
                        // which is above the limit, so the first branch is taken; with no stored
                        // ad data the stored part counts as 0.
                        val reportTask = if (price + (adData?.price ?: 0) > 3000000L)
                            Strings.decrypt("", "")
                        else
                            Strings.decrypt("", "")
                        // The AdEvent carries six of the callback values; requestId is not
                        // included.
                        Analytics.getUserStats().reportTask(reportTask, AdEvent(
                            uuid, slotId, platformId, adId, price, adActivityTime,
                        ))
                        initView()
                    }

                }
            )
        }
    }

}
