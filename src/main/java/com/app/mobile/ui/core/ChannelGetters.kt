/*
 * Reads the app's channel string from AppSettings after asking the ad SDK to check its session.
 * Every function here runs checkSession first and then returns AppSettings.getChannel, so a null
 * result comes straight from settings.
 */
package com.app.mobile.ui.core

import app.session.getAdSdk
import app.settings.AppSettings

fun getAdChannel(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

/**
 * Computed on each read, so every access repeats the session check. The JvmName keeps the
 * property's Java getter from clashing with getAdChannel.
 */
val adChannel: String?
    @JvmName("adChannelValue") get() = getAdChannel()

fun getRegionCode(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getUserGroup(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getDeviceTier(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getSessionMode(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getExperimentGroup(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getThemeName(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getLaunchSource(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getPromoType(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}

fun getPlanType(): String? {
    getAdSdk().checkSession()
    return AppSettings.getChannel()
}
