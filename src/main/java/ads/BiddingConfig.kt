/*
 * Holds a bidding time and an optional list of AdInfo entries.
 */
package ads

data class BiddingConfig(val biddingTime: Int, val waterfall: MutableList<AdInfo>?)
