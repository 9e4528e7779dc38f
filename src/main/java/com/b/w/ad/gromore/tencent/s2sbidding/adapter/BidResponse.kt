package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * 服务端竞价返回
 */
data class BidResponse(
    val id: String,
    val bidid: String? = null,
    val cur: String? = null,
    val seatbid: List<SeatBid> = emptyList(),
    val nbr: Int? = null,
    /** 服务端下发的 token */
    val token: String,
)
