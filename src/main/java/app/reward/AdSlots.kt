/*
 * Lets callers give height and width by name, both defaulting to 0, and passes them on with width
 * before height.
 */
package app.reward

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import kotlinx.coroutines.CoroutineScope

internal fun AdSlotManager.loadAd(adSlot: Int, height: Int = 0, width: Int = 0, listener: AdLoadListener?, lifecycleScope: CoroutineScope) =
    loadAd(adSlot, width, height, listener, lifecycleScope)
