/*
 * Holds a mutable slot id with an optional platform config, platform ad id and model id.
 */
package app.ads2

import app.platform.PlatformConfig

data class AdSlotInfo(var slotId: Int, val platformInfo: PlatformConfig?, val platformAdId: String?, val modelId: String?)
