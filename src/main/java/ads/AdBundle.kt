/*
 * Holds platform names by integer key, integer contents and ad slots.
 */
package ads

data class AdBundle(
    val platformInfo: MutableMap<Int, String>?,
    val contents: MutableList<Int>?,
    val adList: MutableList<AdSlot2?>?
)
