/*
 * Merges the results of several ad loads into one callback for the delegate. Each result that is a
 * BaseAdController counts as a success. Anything else, null included, counts toward the failure
 * total. Only the first success is forwarded. A failure is forwarded once, when the failure count
 * reaches listSize.
 */
package ad.manager

import app.ads2.AdDisplay as AdFlyweight
import app.ads2.AdErrorDisplay as AdLoadFailure
import app.ads2.AdLoadedListener
import app.ads2.BaseAdController
import ads.error.AppError7003 as AllAdsFailedError
import app.logging.Logger
import strings.Strings

/**
 * Forwards only the first loaded controller to [delegate]; once [listSize] other results
 * have arrived, forwards a failure instead.
 */
class BatchedAdCallback(private val delegate: AdLoadedListener, private val listSize: Int) :
    AdLoadedListener {
    /**
     * Counts only non-controller results, despite its name; successes never increment it.
     */
    private var loadedCount = 0
    private var firstAdSent = false
    override fun onAdLoaded(adFlyweight: AdFlyweight?) {
        if (adFlyweight is BaseAdController) {
            if (!firstAdSent) {
                Logger.tag(Strings.decode("", "")).log(buildString { append(Strings.decode("", "")).append(loadedCount).append('.') })
                delegate.onAdLoaded(adFlyweight)
                firstAdSent = true
            } else {
                // Later successes are logged and discarded.
                Logger.tag(Strings.decode("", "")).log(Strings.decode("", ""))
            }
        } else {
            loadedCount++
            Logger.tag(Strings.decode("", "")).log(buildString { append(Strings.decode("", "")).append(loadedCount).append(',') })
            // With listSize 3, the third non-controller result sends the failure. This happens
            // even if a success was already forwarded. A listSize of 0 never triggers it.
            if (loadedCount == listSize) {
                Logger.tag(Strings.decode("", "")).log(Strings.decode("", ""))
                delegate.onAdLoaded(AdLoadFailure(AllAdsFailedError()))
            }
        }
    }
}
