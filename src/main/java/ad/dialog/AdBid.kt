/*
 * Holds one ad bid: its identifiers, slot, platform and price.
 */
package ad.dialog

data class AdBid(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price : Int
);
