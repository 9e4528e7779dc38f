/*
 * The id is read afresh on every access, and it is an empty string when platform 2 is unregistered
 * or carries no app id.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import ad.platform.PlatformRegistry

/** The GDT app id that the server-to-server bid request carries: GDT's (platform 2) app id from the ad strategy. */
object GdtS2SCustomerConfig {
    @JvmStatic
    val appId: String
        get() = PlatformRegistry.getPlatform(2)?.platformAppId.orEmpty()
}
