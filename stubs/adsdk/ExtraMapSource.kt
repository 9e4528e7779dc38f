package adsdk

/**
 * Stands in for the session SDK's provider of custom extra and header maps (a vendor SDK that no
 * registry serves): the SDK reads both maps from it.
 */
interface ExtraMapSource {
    fun getExtras(): Map<String, Any>
    fun getHeaders(): Map<String, Any>
}
