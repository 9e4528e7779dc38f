/*
 * Turns a BidCallbackData into a JSONObject whose keys are produced by Strings.decode.
 */
@file:JvmName("BidCallbackDataKt")

package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONObject
import strings.Strings

fun BidCallbackData.toJSONObject() = JSONObject().apply {
    put(Strings.decode("", ""), callbackUrl)
    put(Strings.decode("", ""), status)
    put(Strings.decode("", ""), price)
    // putOpt leaves out seatId, loss and highestLossPrice when they are null.
    putOpt(Strings.decode("", ""), seatId)
    putOpt(Strings.decode("", ""), loss)
    putOpt(Strings.decode("", ""), highestLossPrice)
}
