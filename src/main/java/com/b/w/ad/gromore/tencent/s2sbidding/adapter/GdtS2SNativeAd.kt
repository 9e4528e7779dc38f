/*
 * Registers its event listener during construction, so GDT exposure and click reports reach
 * GroMore through callAdShow and callAdClick from the first event on. Errors and status changes
 * are ignored.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/** A GDT self-rendered ad handed to GroMore: GDT's exposure and click reach GroMore. */
class GdtS2SNativeAd(val context: Context, val adData: NativeUnifiedADData, val adSlot: AdSlot) : MediationCustomNativeAd() {
    init {
        adData.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() = callAdShow()
            override fun onADClicked() = callAdClick()
            override fun onADError(error: AdError?) {}
            override fun onADStatusChanged() {}
        })
    }

    /**
     * GroMore's destroy call is passed on to the wrapped adData.
     */
    override fun onDestroy() = adData.destroy()
}
