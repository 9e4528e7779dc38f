/*
 * Holds the mediation, network, type and error details of one ad fill attempt.
 */
package ads.fullscreen

data class AdFillResult(
    val mediationRit: String?,
    val adnName: String?,
    val adType: String?,
    val errCode: Int?,
    val errMsg: String?
)
