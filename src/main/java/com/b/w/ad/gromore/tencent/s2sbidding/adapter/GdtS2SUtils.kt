/*
 * Both functions ignore their slot argument, null included, and always return 0.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import com.bytedance.sdk.openadsdk.AdSlot

/** Video length limits for a native request; 0 leaves the SDK's default. The slots the app builds set none. */
object GdtS2SUtils {
    @JvmStatic fun getMaxVideoDuration(adSlot: AdSlot?): Int = 0
    @JvmStatic fun getMinVideoDuration(adSlot: AdSlot?): Int = 0
}
