/*
 * Holds one ad setup: a duration, a platform number and two optional platform identifiers.
 */
package app.ads

data class AdConfig(
    val duration: Int,
    val platformId: Int,
    val platformAppId: String?,
    val platformAdId: String?,
)
