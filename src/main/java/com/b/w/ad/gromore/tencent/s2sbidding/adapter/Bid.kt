/*
 * Immutable record of one bid with its price, two URL strings, and optional nullable fields that
 * default to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Bid(
    val id: String,
    val impid: String,
    @JvmField val price: Float,
    @JvmField val nurl: String,
    @JvmField val lurl: String,
    val cid: String? = null,
    val crid: String? = null,
    val bundle: String? = null,
    val h: Int? = null,
    val w: Int? = null
)
