/*
 * submitList calls setItems with true as its second argument. getAdView returns null when the
 * fragment has no activity; otherwise it returns a new FrameLayout after show12 receives it.
 */
package com.app.mobile.ui.pwheel

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ads2.AdDisplay
import app.config.ItemBindingAdapter

internal fun <E> ItemBindingAdapter<E, *>.submitList(list: List<E>) = setItems(list, true)

internal fun AdDisplay.getAdView(fragment: Fragment): View? {
    val activity = fragment.activity ?: return null
    return FrameLayout(activity).also { show12(activity, it, null) }
}
