package app.wallet

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.ActivityTracker
import app.config.DimmedPopup
import com.app.mobile.ui.core.R

class NoticePopup(context: Context) {

    /**
     * The popup fills the whole screen, and its window neither takes focus nor closes on outside
     * touches, so it stays until dismiss runs or the timer fires.
     */
    private val popup = DimmedPopup(
        context,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        R.layout.B9227ssssBs
    ).apply {
        popupWindow?.apply {
            isFocusable = false
            isOutsideTouchable = false
            animationStyle = R.style.A336jj7jjAj
        }
    }

    /**
     * This main-looper handler carries both the delayed show retry and the 5-second auto-dismiss,
     * and dismiss clears all its pending callbacks.
     */
    private val handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Each view is looked up once from the popup's content view, and the !! throws during
     * construction if that content view is null.
     */
    private val clickView: View = popup.contentView!!.findViewById(R.id.HuHuuu5461u)
    private val logoView: ImageView = popup.contentView!!.findViewById(R.id.Dyy5yy232yD)
    private val picView: ImageView = popup.contentView!!.findViewById(R.id.ObneLio)
    private val titleView: TextView = popup.contentView!!.findViewById(R.id.L426uu7uLuu)
    private val descView: TextView = popup.contentView!!.findViewById(R.id.J452xJ1xxxx)


    /**
     * Closes the window, cancels any pending retry or auto-dismiss, and clears the shared
     * companion reference so that later calls start fresh.
     */
    fun dismiss() {
        popup.dismiss()
        handler?.removeCallbacksAndMessages(null)
        instance=null
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickView.setOnClickListener(listener)
    }

    /**
     * The id is resolved through the click view's context, so it must name an existing string
     * resource or getString throws.
     */
    fun setDescription(stringId: Int) {
        descView.text = clickView.context.getString(stringId)
    }

    /**
     * A zero id leaves whatever image the layout already shows.
     */
    fun setLogo(resId: Int) {
        if (resId != 0) logoView.setImageResource(resId)
    }

    /**
     * Unlike setLogo, a zero id hides the picture entirely instead of keeping a default.
     */
    fun setPic(resId: Int) {
        if (resId == 0) picView.visibility = View.GONE else picView.setImageResource(resId)
    }

    fun setTitle(stringId: Int) {
        titleView.text = clickView.context.getString(stringId)
    }

    /**
     * Shows the popup over the activity's decor view, retrying once after 200 ms if the
     * view is not attached yet, and dismisses it automatically after 5 seconds.
     */
    fun show(activity: Activity) {
        val rootView = activity.window.decorView
        if (rootView.windowToken == null) {
            handler?.postDelayed({ showIfAttached(rootView, activity) }, 200)
        } else {
            popup.showAtTop(rootView,0,0)
        }
        // The auto-dismiss is counted from this call in both branches, so after a 200 ms retry the
        // popup is visible for about 4.8 seconds.
        handler?.postDelayed({ dismiss() }, 5000)
    }

    fun showIfAttached(da: View, activity: Activity) {
        // On the retry, the show is dropped if the window is still unattached or the activity is
        // finishing, and no further retry is scheduled.
        if (da.windowToken == null||activity.isFinishing) {
            return
        }
        popup.showAtTop(da,0,0)
    }

    /**
     * Shows against a caller-given view instead of the decor view and schedules no auto-dismiss.
     */
    fun showAnchored(anchor: View, activity: Activity) {
        if (anchor.windowToken == null||activity.isFinishing) return
        popup.showAtTop(anchor,0,0)
    }

    companion object {

        /**
         * Holds at most one popup, because each build path dismisses the previous one before
         * replacing it.
         */
        private var instance: NoticePopup? = null
        /**
         * Builds and fills the popup without showing it, so showOn must follow to display it.
         */
        fun showNotice(activity: Activity, logoResId: Int, picResId: Int, titleResId: Int, descResId: Int, clickListener: View.OnClickListener?) {
            if(activity.isFinishing)return
            instance?.dismiss()
            instance=NoticePopup(activity)
            if (instance?.popup==null) {
                instance?.dismiss()
                return
            }
            instance?.setClickListener(clickListener)
            instance?.setLogo(logoResId)
            instance?.setPic(picResId)
            instance?.setTitle(titleResId)
            instance?.setDescription(descResId)

        }
        /**
         * Drops the reference without dismissing, so a popup already showing and its timers keep
         * running.
         */
        fun clearInstance() {
           instance=null
        }
        /**
         * Does nothing if no popup was built or it was already dismissed.
         */
        fun showOn(activity: Activity) {
            instance?.show(activity)
        }

        /**
         * Follows the same build steps as showNotice but targets the tracker's current activity
         * and shows at once, and it does nothing if that activity is absent or finishing.
         */
        fun showForCurrentActivity(logoResId: Int, picResId: Int, titleResId: Int, descResId: Int, clickListener: View.OnClickListener?) {
            ActivityTracker.instance.currentActivity?.let { activity ->
                if (!activity.isFinishing) {
                    instance?.dismiss()
                    instance=NoticePopup(activity)
                    if (instance?.popup==null) {
                        instance?.dismiss()
                        return
                    }
                    instance?.setClickListener(clickListener)
                    instance?.setLogo(logoResId)
                    instance?.setPic(picResId)
                    instance?.setTitle(titleResId)
                    instance?.setDescription(descResId)
                    instance?.show(activity)
                }
            }
        }
    }
}
