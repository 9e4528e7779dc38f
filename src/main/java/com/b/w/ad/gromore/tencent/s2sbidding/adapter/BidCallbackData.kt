/*
 * Holds one bid callback's URL, status, price and optional loss details.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class BidCallbackData(
    val callbackUrl: String,
    val status: Int,
    val price: Float,
    val seatId: Int?,
    val loss: Int?,
    val highestLossPrice: Float?,
) {

}
