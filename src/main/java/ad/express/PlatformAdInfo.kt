/*
 * Value record of platform ids, waterfall ids and ecpm; three fields nullable.
 */
package ad.express

data class PlatformAdInfo (
    val platformId: Int,
    val platformAppId: String,
    val platformAdId:String?,
    val waterFallId: Int?,
    val waterFallAdId: String?,
    val ecpm: Int,
)
