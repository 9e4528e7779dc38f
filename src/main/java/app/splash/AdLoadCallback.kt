/*
 * Records the outcome of an ad load. On success it stores the ad, and adLoadingState is set to
 * true or false. Both paths end with onDone.
 */
package app.splash

import ad.manager.AdLoadListener
import app.ads2.AdDisplay as AdInstance
import app.analytics.EventTracker as Analytics
import strings.Strings

internal class AdLoadCallback(
    private val activity: SplashActivity,
    private val onDone: () -> Unit,
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdInstance) {
        Analytics.trackAdLoad(activity.eventPrefix() + Strings.decode("", ""))
        // The ad is stored before adLoadingState turns true, so code reacting to true can read it.
        activity.ad = adFlyweight
        activity.adLoadingState.value = true
        onDone()
    }

    override fun onAdFailed() {
        Analytics.trackAdLoad(activity.eventPrefix() + Strings.decode("", ""))
        activity.adLoadingState.value = false
        onDone()
    }
}
