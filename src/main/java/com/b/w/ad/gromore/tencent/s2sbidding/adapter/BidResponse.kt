package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * 服务端竞价返回
 */
data class BidResponse(
    val id: String,
    @JvmField val bidid: String? = null,
    val cur: String? = null,
    @JvmField val seatbid: List<SeatBid> = emptyList(),
    val nbr: Int? = null,
    /** 服务端下发的 token */
    @JvmField val token: String,
)
