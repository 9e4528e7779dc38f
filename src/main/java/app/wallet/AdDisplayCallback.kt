/*
 * Handles ad load results for a CoinWidgetActivity: a loaded ad is tracked and shown in the
 * activity's ad container, while a failure is tracked, the ad is dismissed and an error is
 * reported.
 */
package app.wallet

import app.ads2.AdDisplay as AdFlyweight
import ad.manager.AdLoadListener
import app.analytics.EventTracker as Analytics
import app.context.ToastHelper as ErrorReporter
import app.context.ToastStyle as ReportCategory
import strings.StringDecoder

/**
 * Both callbacks share this activity reference, and a new AdShowListener built on it is passed
 * along with each loaded ad.
 */
class AdDisplayCallback(private val activity: CoinWidgetActivity) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        Analytics.trackEvent(StringDecoder.decode("", ""))
        // Show the loaded ad inside the activity's ad container
        adFlyweight.show(activity, activity.binding().adContainer, AdShowListener(activity))
    }

    override fun onAdFailed() {
        Analytics.trackEvent(StringDecoder.decode("", ""))
        activity.dismissAd()
        ErrorReporter.report("", "", ReportCategory)
    }
}
