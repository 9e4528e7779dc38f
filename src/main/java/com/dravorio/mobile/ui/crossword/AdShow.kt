/*
 * Adds a showAd extension to AdDisplay that passes the activity, parent view and optional listener
 * unchanged to show12.
 */
package com.dravorio.mobile.ui.crossword

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdDisplay
import app.ads2.AdEventListener

internal fun AdDisplay.showAd(activity: Activity, parentView: ViewGroup, listener: AdEventListener?) =
    show12(activity, parentView, listener)
