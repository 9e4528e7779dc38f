/*
 * Carries the result of one ad config load to a listener; AdPreloader passes null when the load
 * failed.
 */
package app.ads3

import ads.AdBundle

interface AdLoadCallback {
    fun onAdLoaded(adReq: AdBundle?)
}
