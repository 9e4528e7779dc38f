package ad.manager

import adcore.AdFlyweight

interface AdLoadListener {
    fun onAdLoaded(adFlyweight: AdFlyweight)

    fun onAdFailed()
}
