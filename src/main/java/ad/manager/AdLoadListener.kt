/*
 * Ad load callback. A failure falls through to dismissal, which does nothing unless overridden.
 */
package ad.manager

import app.ads2.AdDisplay as AdFlyweight

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: AdFlyweight)

    fun onAdFailed() = onAdDismissed()

    fun onAdDismissed() {}
}
