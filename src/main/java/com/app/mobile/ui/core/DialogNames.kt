/*
 * Gives extra entry points for dialogs and overlays. Each function forwards its arguments
 * unchanged to another builder or to showTimedOverlay or showTimedPrompt, so all behaviour and any
 * failure come from the callee. DialogHelper groups a coin dialog builder with a pass-through to
 * FragmentDialogs.showDialog.
 */
package com.app.mobile.ui.core

import adui.FragmentDialogs
import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.reward.dialog.ListenerBindingDialog
import strings.StringDecoder

/**
 * A computed property: each read calls getRegionCode again instead of caching a value.
 */
val regionCode: String? get() = getRegionCode()

fun createNoviceDialog() = createTaskDialog(StringDecoder.decode("", ""), true)

fun createCoinDialog(coinNum: Int) = createCoinTaskDialog(coinNum)

fun createAdDialog(coinNum: Int) = createCoinTaskDialog(coinNum)

fun createTimedDialog(cashNum: String?) = createCashDialog(cashNum)

fun createListenerDialog(taskPosition: String) = createTaskDialog(taskPosition)

fun createDialog(taskPosition: String) = createTaskDialog(taskPosition)

fun createBindingDialog() = createPrimaryDialog()

fun lockScreenOrientation(activity: Activity) = showTimedOverlay(activity)

fun restoreOrientation(activity: Activity) = showTimedOverlay(activity)

fun dismissOverlay(activity: Activity) = showTimedOverlay(activity)

fun Activity.closeOverlay() = showTimedOverlay(this)

fun Activity.showPrompt() = showTimedPrompt(this)

object DialogHelper {
    fun createCoinDialog(coinNum: Int) = createCoinTaskDialog(coinNum)

    // All seven arguments reach FragmentDialogs.showDialog in this same order, so the two fragment
    // managers and the tag and log pairs must be passed exactly as listed.
    fun showDialog(
        tagData: String,
        tagKey: String,
        rootFragmentManager: FragmentManager,
        logData: String,
        logKey: String,
        dialog: ListenerBindingDialog<*>,
        parentFragmentManager: FragmentManager
    ) = FragmentDialogs.showDialog(tagData, tagKey, rootFragmentManager, logData, logKey, dialog, parentFragmentManager)
}
