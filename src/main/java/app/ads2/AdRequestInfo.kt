/*
 * Immutable holder for a request's slot, platform, ad id, model, extra data and ad size.
 */
package app.ads2

import app.platform.PlatformConfig

data class AdRequestInfo(
    val slotId: Int,
    val platformInfo: PlatformConfig?,

    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,

    val adWidth: Int,
    val adHeight: Int,
)
