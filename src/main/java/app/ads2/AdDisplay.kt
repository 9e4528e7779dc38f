package app.ads2

import android.app.Activity
import android.view.ViewGroup

interface AdDisplay {

    fun getAdType(): Int

    fun getLoadTime(): Long

    fun show12(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)

    fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) = show12(activity, parentView, flyweightShowCallback)

    fun load()

    fun destroy()

    fun show(activity: Activity, parentView: ViewGroup, onClosed: () -> Unit) =
        show(activity, parentView, object : AdEventListener {
            override fun onAdFailed(adError: ads.error.AppError) {}
            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
            override fun onAdClicked() {}
            override fun onAdClosed() = onClosed()
        })
}
