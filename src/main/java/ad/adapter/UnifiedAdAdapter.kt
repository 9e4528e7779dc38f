/*
 * Wraps self-rendered native ad data from the qq.e SDK as an ad controller. The constructor builds
 * the loader with this adapter as its listener. load() requests one item, and onADLoaded keeps the
 * first item, registers this adapter for its events, and reports the price at once. doShow reads
 * the request's extra JSON to pick a custom layout adapter from AdAdapterFactory, which renders
 * the kept data into the container. Exposure, click and error events from the data are forwarded
 * to the base controller.
 */
package ad.adapter

import ads.baidu.AdLog
import ads.error.AppError9003
import android.app.Activity
import android.view.ViewGroup
import app.ads.fromJson
import app.ads2.AdEventListener
import app.ads2.AdEventMarker
import app.ads2.AdRequestInfo
import app.bridge.AppContextHolder
import app.nativead.adapter.AdAdapterFactory
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class UnifiedAdAdapter(adInfo: AdRequestInfo) : BaseNativeAdapter(adInfo),
    AdEventMarker, NativeADUnifiedListener, NativeADEventListener {

    private var nativeUnifiedAd: NativeUnifiedAD? = null
    /**
     * doShow dereferences this with !!, so calling show before a successful load throws.
     */
    private var nativeUnifiedADData: NativeUnifiedADData? = null

    init {
        nativeUnifiedAd = NativeUnifiedAD(
            AppContextHolder.instance.context,
            adInfo.platformAdId,
            this
        )
    }

    override fun load() {
        super.load()
        // Asks for a single item, and the result arrives through onADLoaded or onNoAD.
        nativeUnifiedAd?.loadData(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.logShow("", "", activity, "", "", parentView)
        // Render the loaded data through the configured custom layout adapter
        val config = fromJson(adInfoRef.extra)
        val factory = AdAdapterFactory
        val adapter = factory.newAdAdapter(config?.customModel, nativeUnifiedADData!!)
        parentView.addView(adapter?.renderView(activity), ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    override fun destroy() {
        super.destroy()
        // The loaded data is destroyed before the loader reference is dropped.
        nativeUnifiedADData?.destroy()
        nativeUnifiedAd = null
    }

    override fun onNoAD(error: AdError?) {
        notifyLoadError(error?.errorCode, error?.errorMsg)
    }

    override fun onADLoaded(datas: MutableList<NativeUnifiedADData>?) {
        if (datas?.isNotEmpty() == true) {
            nativeUnifiedADData = datas[0]
            // This registration is what routes the exposure, click and error callbacks below back
            // to this adapter.
            nativeUnifiedADData?.setNativeAdEventListener(this)
            // Unlike the express adapter, the price is reported at load time because there is no
            // render step to wait for.
            reportLoadedPrice("", GatherEntry.gather(nativeUnifiedADData))
        } else {
            onLoadFailed(AppError9003())
        }
    }

    override fun onADExposed() {
        showWithRequestId()
    }

    override fun onADClicked() {
        reportBidResultDefault()
    }

    override fun onADError(p0: AdError?) {
        // Errors raised after loading go through the same notification path as a failed load.
        notifyLoadError(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADStatusChanged() {
    }

    override fun onActivityResume() {
        // Forwards activity resume to the loaded data, and does nothing before a load.
        nativeUnifiedADData?.resume()
    }
}
