/*
 * Keeps the express view and its slot together. render only forwards to the view, and nothing here
 * listens for render success or failure.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd
import com.qq.e.ads.nativ.NativeExpressADView

/** A GDT express (template) ad handed to GroMore, rendered by GDT. */
class GdtS2SNativeExpressAd(val adView: NativeExpressADView, val adSlot: AdSlot) : MediationCustomNativeAd() {
    fun render() = adView.render()
}
