package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONArray
import org.json.JSONObject
import strings.StringDecoder

fun BidRequest.toJson(): JSONObject {
    val bidRequest = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), bidRequest.id)
        put(StringDecoder.decode("", ""), JSONArray(bidRequest.imp.map { it.toJson() }))
        put(StringDecoder.decode("", ""), bidRequest.app.toJson())
        put(StringDecoder.decode("", ""), bidRequest.device.toJson())
        bidRequest.cur?.let { put(StringDecoder.decode("", ""), JSONArray(it)) }
        put(StringDecoder.decode("", ""), bidRequest.ext.toJson())
    }
}

fun Video.toJson(): JSONObject {
    val video = this
    return JSONObject().apply {
        video.height?.let { put(StringDecoder.decode("", ""), it) }
        video.width?.let { put(StringDecoder.decode("", ""), it) }
        video.minDuration?.let { put(StringDecoder.decode("", ""), it) }
        video.maxDuration?.let { put(StringDecoder.decode("", ""), it) }
    }
}

fun Imp.toJson(): JSONObject {
    val imp = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), imp.impId)
        imp.bidFloor?.let { put(StringDecoder.decode("", ""), it) }
        imp.bidFloorCurrency?.let { put(StringDecoder.decode("", ""), it) }
        imp.video?.let { put(StringDecoder.decode("", ""), it.toJson()) }
        put(StringDecoder.decode("", ""), imp.tagId)
        imp.adCount?.let { put(StringDecoder.decode("", ""), it) }

    }
}

fun App.toJson(): JSONObject {
    val app = this
    return JSONObject().apply {
        put(StringDecoder.decode("", ""), app.appId)
        put(StringDecoder.decode("", ""), app.bundleId)
        app.appName?.let { put(StringDecoder.decode("", ""), it) }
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
        put(StringDecoder.decode("", ""), device.userAgent)
        device.ip?.let { put(StringDecoder.decode("", ""), it) }
        device.ipv6?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), device.height)
        put(StringDecoder.decode("", ""), device.width)
        put(StringDecoder.decode("", ""), device.connectionType)
        put(StringDecoder.decode("", ""), device.advertisingId)
        put(StringDecoder.decode("", ""), device.deviceIdMd5)
        device.geo?.let { put(StringDecoder.decode("", ""), it.toJson()) }
        device.make?.let { put(StringDecoder.decode("", ""), it) }
        device.model?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), device.os)
        device.osVersion?.let { put(StringDecoder.decode("", ""), it) }
        device.deviceType?.let { put(StringDecoder.decode("", ""), it) }
        device.language?.let { put(StringDecoder.decode("", ""), it) }
        put(StringDecoder.decode("", ""), device.deviceExt.toJson())
    }

}
