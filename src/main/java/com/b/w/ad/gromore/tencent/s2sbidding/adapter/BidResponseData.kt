/*
 * Builds typed bid-response objects from org.json trees. parseBidResponseSource reads a wrapper
 * holding status, code, message and a nested data object, while parseBidResponse walks a response
 * down through its seat-bid array to each bid using the two list helpers. Every key is obtained
 * from StringDecoder.decode at the moment it is read. Fields read with get* are required and throw
 * JSONException when missing or mistyped; opt* fields fall back to null, an empty list or an
 * absence marker.
 */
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
        data = json.getString(StringDecoder.decode("", ""))
    )
}

/**
 * An absent seat-bid array yields an empty list rather than null, so callers can iterate without
 * checks.
 */
fun parseBidResponse(json: JSONObject): BidResponse {
    return BidResponse(
        id = json.getString(StringDecoder.decode("", "")),
        bidid = json.optString(StringDecoder.decode("", ""), null),
        cur = json.optString(StringDecoder.decode("", ""), null),
        seatbid = json.optJSONArray(StringDecoder.decode("", ""))?.let { parseSeatBidList(it) } ?: emptyList(),
        // a negative value means the field is absent
        nbr = json.optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        token = json.getString(StringDecoder.decode("", ""))
    )
}

fun parseSeatBid(json: JSONObject): SeatBid {
    return SeatBid(
        seat = json.optString(StringDecoder.decode("", ""), null),
        bid = parseBidList(json.getJSONArray(StringDecoder.decode("", "")))
    )
}

/**
 * Price is read as a double and narrowed to Float, so a value like 1.23456789 keeps only about
 * seven significant digits.
 */
fun parseBid(json: JSONObject): Bid {
    return Bid(
        id = json.getString(StringDecoder.decode("", "")),
        impid = json.getString(StringDecoder.decode("", "")),
        price = json.getDouble(StringDecoder.decode("", "")).toFloat(),
        nurl = json.getString(StringDecoder.decode("", "")),
        cid = json.optString(StringDecoder.decode("", ""), null),
        crid = json.optString(StringDecoder.decode("", ""), null),
        bundle = json.optString(StringDecoder.decode("", ""), null),
        lurl = json.optString(StringDecoder.decode("", "")),
        // negative values mean the dimension is absent
        h = json.optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
        w = json.optInt(StringDecoder.decode("", ""), -1).takeIf { it >= 0 },
    )
}

/**
 * Elements are parsed in array order; any element that is not an object makes getJSONObject throw
 * and aborts the whole list.
 */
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
