/*
 * Wraps a focusable, outside-touchable PopupWindow built from an inflated layout, with helpers to
 * show it centered, at the top or as a dropdown, and to dim the owning activity. The context is
 * held weakly, and dimming and undimming act only while it is still an Activity. This object is
 * the popup's dismiss listener, so onDismiss restores the window alpha that dimActivity lowered.
 */
package app.config

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class DimmedPopup(
    context: Context,
    width: Int,
    heigth: Int,
    layoutId: Int
) : ValueAnimator.AnimatorUpdateListener, PopupWindow.OnDismissListener {

    /**
     * Weak so the popup does not keep the activity alive; once collected, dimming and undimming do
     * nothing.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(context)
    val contentView: View = LayoutInflater.from(context).inflate(layoutId, null)
    val popupWindow: PopupWindow = PopupWindow(contentView, width, heigth)

    init {
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // Registered here so every dismissal, through dismiss() or otherwise, reaches onDismiss.
        popupWindow.setOnDismissListener(this)
    }

    private val context: Context?
        get() = contextRef?.get()

    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun adjustHeight(view: View) {
        // A full-height popup is shrunk to the space below the anchor view
        if (popupWindow.height == -1) {
            // Example: a 2000 px screen with the anchor's visible bottom at 300 px gives 1700 px;
            // the new height persists, so later calls leave it unchanged.
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            val screenHeight = view.resources.displayMetrics.heightPixels
            popupWindow.height = screenHeight - rect.bottom
        }
    }

    fun dimActivity() {
        try {
            // A non-Activity context yields null and nothing is dimmed; any exception is
            // swallowed.
            val activity: Activity? = context as? Activity
            activity?.let {
                val lp = it.window.attributes
                lp.alpha = 0.4f
                it.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                it.window.attributes = lp
            }
        } catch (_: Exception) {
        }
    }

    fun showAtCenter(parent: View, width: Int, height: Int) {
        // Each show method returns early when already showing, so repeated calls do not show it
        // twice.
        if (popupWindow.isShowing) return
        popupWindow.setBackgroundDrawable(null)
        // The width and height arguments go to showAtLocation as x and y offsets, not sizes.
        popupWindow.showAtLocation(parent, Gravity.CENTER, width, height)
    }

    fun showAtTop(parent: View, width: Int, height: Int) {
        if (popupWindow.isShowing) return
        popupWindow.setBackgroundDrawable(null)
        popupWindow.showAtLocation(parent, Gravity.TOP or Gravity.CENTER_HORIZONTAL, width, height)
    }

    fun showAsDropDown(parent: View) {
        if (popupWindow.isShowing) return
        // Resizes against the anchor before showing so a full-height popup fits beneath it.
        adjustHeight(parent)
        popupWindow.showAsDropDown(parent)
    }

    fun showAsDropDownWithOffset(parent: View, width: Int, height: Int) {
        if (popupWindow.isShowing) return
        adjustHeight(parent)
        popupWindow.showAsDropDown(parent, width, height)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) = Unit

    override fun onDismiss() {
        try {
            val activity: Activity? = context as? Activity
            activity?.let {
                val lp = it.window.attributes
                // Alpha 1.0 undoes the 0.4 set in dimActivity.
                lp.alpha = 1.0f
                it.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                it.window.attributes = lp
            }
        } catch (_: Exception) {
        }
    }

}
