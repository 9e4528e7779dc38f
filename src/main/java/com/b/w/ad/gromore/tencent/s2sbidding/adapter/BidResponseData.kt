package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder

fun parseBidResponseSource(json: JSONObject): BidResponseSource {
    return BidResponseSource(
        status = json.getInt(StringDecoder.decode("", "")),
        code = json.getInt(StringDecoder.decode("", "")),
        message = json.getString(StringDecoder.decode("", "")),
        data = parseBidResponseSourceData(json.getJSONObject(StringDecoder.decode("", "")))
    )
}

fun parseBidResponseSourceData(json: JSONObject): BidResponseSourceData {
    return BidResponseSourceData(
        responseData = json.getString(StringDecoder.decode("", ""))
    )
}

fun parseBidResponse(json: JSONObject): BidResponse {
    return BidResponse(
        id = json.getString(StringDecoder.decode("", "")),
        bidId = json.optString(StringDecoder.decode("", ""), null),
        currency = json.optString(StringDecoder.decode("", ""), null),
        seatBids = parseSeatBidList(json.getJSONArray(StringDecoder.decode("", ""))),
        // a negative value means the field is absent
        noBidReason = json.optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        token = json.getString(StringDecoder.decode("", ""))
    )
}

fun parseSeatBid(json: JSONObject): SeatBid {
    return SeatBid(
        seat = json.optString(StringDecoder.decode("", ""), null),
        bids = parseBidList(json.getJSONArray(StringDecoder.decode("", "")))
    )
}

fun parseBid(json: JSONObject): Bid {
    return Bid(
        id = json.getString(StringDecoder.decode("", "")),
        impId = json.getString(StringDecoder.decode("", "")),
        price = json.getDouble(StringDecoder.decode("", "")).toFloat(),
        winUrl = json.getString(StringDecoder.decode("", "")),
        adId = json.getString(StringDecoder.decode("", "")),
        creativeId = json.optString(StringDecoder.decode("", ""), null),
        bundleId = json.optString(StringDecoder.decode("", ""), null),
        lossUrl = json.optString(StringDecoder.decode("", ""), null),
        // negative values mean the dimension is absent
        height = json.optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        width = json.optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
    )
}

fun parseSeatBidList(array: JSONArray): List<SeatBid> {
    val seatBidsList: MutableList<SeatBid> = ArrayList()
    for (i in 0 until array.length()) {
        seatBidsList.add(parseSeatBid(array.getJSONObject(i)))
    }
    return seatBidsList
}

fun parseBidList(array: JSONArray): List<Bid> {
    val bidsList: MutableList<Bid> = ArrayList()
    for (i in 0 until array.length()) {
        bidsList.add(parseBid(array.getJSONObject(i)))
    }
    return bidsList
}
