// Stand-in for the guide-overlay library com.binioter.guideview (GuideBuilder and the Guide it creates), which no
// registry serves; its own component contract is vendored as app.ui.guide.GuideConfig. Only the members the app calls,
// under the library's names; the two switches keep the names the app calls them by, as their use does not tell which
// is which. The overlay dims the screen (or the container given), shows each component's view where
// app.ui.guide.GuideViews and GuideView place it around the target views, and closes on a tap.
package com.binioter.guideview

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.guide.GuideConfig
import app.ui.guide.GuideView
import app.ui.guide.GuideViews

class GuideBuilder {
    private val targets = ArrayList<View?>()
    private val components = ArrayList<GuideConfig>()
    private var maskAlpha = 150
    private var padding = 0
    private var listener: OnVisibilityChangedListener? = null

    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    /** Target views the guide points at. */
    fun setTargetView(vararg views: View?): GuideBuilder = apply { targets.addAll(views) }

    /** Alpha of the dimmed background, 0–255. */
    fun setAlpha(alpha: Int): GuideBuilder = apply { maskAlpha = alpha }

    /** Corner of the highlight around the target. */
    fun setHighTargetCorner(corner: Int): GuideBuilder = this

    /** Padding of the highlight around the target. */
    fun setHighTargetPadding(padding: Int): GuideBuilder = apply { this.padding = padding }

    /** Whether a tap on the overlay passes through to the target. */
    fun AfAf1fff806(overlayTarget: Boolean): GuideBuilder = this

    /** Whether a tap outside the target closes the guide. */
    fun AaAaaa5a750(outsideTouchable: Boolean): GuideBuilder = this

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener): GuideBuilder = apply { this.listener = listener }

    fun addComponent(component: GuideConfig): GuideBuilder = apply { components.add(component) }

    fun createGuide(): Guide = Guide(targets.filterNotNull(), components.toList(), maskAlpha, padding, listener)
}

class Guide internal constructor(
    private val targets: List<View>,
    private val components: List<GuideConfig>,
    private val maskAlpha: Int,
    private val padding: Int,
    private val listener: GuideBuilder.OnVisibilityChangedListener?,
) {
    private var overlay: GuideView? = null

    /** Shows the overlay on the activity's window. */
    fun show(activity: Activity) = show(activity, activity.window.decorView as ViewGroup)

    /** Shows the overlay over the given container of the activity. */
    fun show(activity: Activity, container: ViewGroup) {
        val mask = GuideView(activity).apply {
            setBackgroundColor(Color.argb(maskAlpha, 0, 0, 0))
            isClickable = true
            setOnClickListener { dismiss() }
        }
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val target = Rect()
        targets.forEach { target.union(GuideViews.getViewRect(it, origin[0], origin[1])) }
        target.inset(-padding, -padding)
        mask.setTargetRect(target)
        val inflater = LayoutInflater.from(activity)
        components.forEach { mask.addView(GuideViews.createOverlay(inflater, it)) }
        container.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay = mask
        listener?.onShown()
    }

    fun dismiss() {
        val mask = overlay ?: return
        (mask.parent as? ViewGroup)?.removeView(mask)
        overlay = null
        listener?.onDismiss()
    }
}
