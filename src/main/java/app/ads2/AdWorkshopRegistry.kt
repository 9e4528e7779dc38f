/*
 * Process-wide registry that maps each platform id to one AdProvider and one BaseInitializer,
 * stored in concurrent maps. Registration keeps the first entry for an id and ignores later ones.
 * Lookups return null for unknown ids.
 */
package app.ads2

import content.BaseInitializer
import java.util.concurrent.ConcurrentHashMap

object AdWorkshopRegistry {
    private val adWorkshops: ConcurrentHashMap<Int, AdProvider> = ConcurrentHashMap()
    private val contentWorkshops: ConcurrentHashMap<Int, BaseInitializer> = ConcurrentHashMap()


    /**
     * If the id is already registered, the existing entry stays and this call has no effect.
     */
    fun registerContentWorkshop(platformId: Int, contentWorkshop: BaseInitializer) {
        if (!contentWorkshops.containsKey(platformId)) {
            contentWorkshops[platformId] = contentWorkshop
        }
    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdProvider) {
        if (!adWorkshops.containsKey(platformId)) {
            adWorkshops[platformId] = adWorkshop
        }
    }


    /**
     * Resets only the providers under ids 1002, 1001 and 1003. Providers under other ids are
     * untouched and remain registered.
     */
    fun releaseAdWorkshops() {
        adWorkshops[1002]?.onReset()
        adWorkshops[1001]?.onReset()
        adWorkshops[1003]?.onReset()
    }

    /**
     * A null platform id returns null without a map lookup.
     */
    fun getContentWorkshop(platformId: Int?): BaseInitializer? = platformId?.let { contentWorkshops[it] }

    fun getAdWorkshop(platformId: Int?): AdProvider? = platformId?.let { adWorkshops[it] }
}
