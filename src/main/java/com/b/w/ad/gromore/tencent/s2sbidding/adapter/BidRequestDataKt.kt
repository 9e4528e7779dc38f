/*
 * Turns a bid request and its nested parts into org.json objects, using one toJson extension per
 * data type. BidRequest.toJson calls Imp, App, Device and Ext, while Imp calls Video and Device
 * calls Geo and DeviceExt, so one call on the root builds the whole tree. Fields passed straight
 * to put are always written, and fields wrapped in ?.let are left out when null instead of
 * appearing as null entries. Each key name comes from StringDecoder.decode at the moment of the
 * put. No state is shared, so each call returns a new object.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder

fun BidRequest.toJson(): JSONObject {
    val bidRequest = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), bidRequest.id)
        // Each impression is serialized by Imp.toJson, and list order carries over into the array,
        // so an empty imp list gives an empty array.
        put(StringDecoder.decode("", ""), JSONArray(bidRequest.imp.map { it.toJson() }))
        put(StringDecoder.decode("", ""), bidRequest.app.toJson())
        put(StringDecoder.decode("", ""), bidRequest.device.toJson())
        // The currency array is only emitted when cur is non-null, so the key is absent rather
        // than empty.
        bidRequest.cur?.let { put(StringDecoder.decode("", ""), JSONArray(it)) }
        put(StringDecoder.decode("", ""), bidRequest.ext.toJson())
    }
}

/**
 * Every Video field is optional, so a video with all four fields null serializes to an empty
 * object.
 */
fun Video.toJson(): JSONObject {
    val video = this
    return JSONObject().apply {
        video.h?.let { put(StringDecoder.decode("", ""), it) }
        video.w?.let { put(StringDecoder.decode("", ""), it) }
        video.minduration?.let { put(StringDecoder.decode("", ""), it) }
        video.maxduration?.let { put(StringDecoder.decode("", ""), it) }
    }
}

fun Imp.toJson(): JSONObject {
    val imp = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), imp.id)
        imp.bidfloor?.let { put(StringDecoder.decode("", ""), it) }
        imp.bidfloorcur?.let { put(StringDecoder.decode("", ""), it) }
        // The video object is nested only when present, which keeps non-video impressions free of
        // the key.
        imp.video?.let { put(StringDecoder.decode("", ""), it.toJson()) }
        put(StringDecoder.decode("", ""), imp.tagid)
        imp.ad_count?.let { put(StringDecoder.decode("", ""), it) }

    }
}

/**
 * Only name is optional here, so id and bundle are always written.
 */
fun App.toJson(): JSONObject {
    val app = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), app.id)
        put(StringDecoder.decode("", ""), app.bundle)
        app.name?.let { put(StringDecoder.decode("", ""), it) }
    }
}

fun DeviceExt.toJson(): JSONObject {
    val deviceExt = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), deviceExt.oaid)
        put(StringDecoder.decode("", ""), deviceExt.androidId)
        deviceExt.timeZone?.let { put(StringDecoder.decode("", ""), it) }
    }
}

/**
 * Country is always written, but lat and longitude are added only when known.
 */
fun Geo.toJson(): JSONObject {
    val geo = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), geo.country)
        geo.lat?.let { put(StringDecoder.decode("", ""), it) }
        geo.longitude?.let { put(StringDecoder.decode("", ""), it) }
    }
}

fun Ext.toJson(): JSONObject {
    val ext = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), ext.buyerId)
        put(StringDecoder.decode("", ""), ext.wxInstalled)
        ext.opensdkVer?.let { put(StringDecoder.decode("", ""), it) }
        ext.supportH265?.let { put(StringDecoder.decode("", ""), it) }
        ext.supportSplashZoomout?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), ext.sdkInfo)
    }
}

fun Device.toJson(): JSONObject {
    val device = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), device.ua)
        device.ip?.let { put(StringDecoder.decode("", ""), it) }
        device.ipv6?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), device.h)
        put(StringDecoder.decode("", ""), device.w)
        put(StringDecoder.decode("", ""), device.connectiontype)
        put(StringDecoder.decode("", ""), device.ifa)
        put(StringDecoder.decode("", ""), device.didmd5)
        // Geo is nested as its own object only when the device has one.
        device.geo?.let { put(StringDecoder.decode("", ""), it.toJson()) }
        device.make?.let { put(StringDecoder.decode("", ""), it) }
        device.model?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), device.os)
        device.osv?.let { put(StringDecoder.decode("", ""), it) }
        device.devicetype?.let { put(StringDecoder.decode("", ""), it) }
        device.language?.let { put(StringDecoder.decode("", ""), it) }
        // The device extension is always nested, unlike geo, so it is serialized on every call.
        put(StringDecoder.decode("", ""), device.ext.toJson())
    }

}
