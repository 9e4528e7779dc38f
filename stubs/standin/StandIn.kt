package standin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Not an SDK: the part the ad SDK stand-ins under stubs/ share. Each placement id answers with a fill at an eCPM
 * (in the unit its SDK reports: yuan for Baidu/TopOn/GroMore, cents for Kuaishou/GDT) or with no fill;
 * an ad shows as a plain placeholder view, a full-screen ad as a placeholder over the activity with a close button.
 * Callbacks come later on the main thread, as an SDK's do.
 */
object StandIn {
    private val ecpms = HashMap<String, Double>()
    private val noFill = HashSet<String>()

    @JvmStatic fun fill(placementId: String, ecpm: Double) { noFill.remove(placementId); ecpms[placementId] = ecpm }
    @JvmStatic fun noFill(placementId: String) { noFill.add(placementId) }
    @JvmStatic fun reset() { ecpms.clear(); noFill.clear() }
    @JvmStatic fun fills(placementId: String?): Boolean = placementId !in noFill
    @JvmStatic fun ecpm(placementId: String?): Double = ecpms[placementId] ?: 0.0

    private val main = Handler(Looper.getMainLooper())
    @JvmStatic fun later(block: Runnable) { main.post(block) }
    @JvmStatic fun after(millis: Long, block: Runnable) { main.postDelayed(block, millis) }

    @JvmStatic fun view(context: Context, label: String): View = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        minimumHeight = 120
        tag = TAG
    }

    /** Shows [view] (a placeholder if null) in [container], replacing what it held. */
    @JvmStatic fun showIn(container: ViewGroup, view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** A full-screen placeholder over [activity]; a tap on it runs [onClick], its close button removes it and runs [onClose]. */
    @JvmStatic fun showScreen(activity: Activity, label: String, onClick: Runnable, onClose: Runnable): View {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val screen = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.BLACK)
            isClickable = true
        }
        screen.addView(view(activity, label).apply { setOnClickListener { onClick.run() } })
        screen.addView(Button(activity).apply {
            text = CLOSE
            setOnClickListener {
                content.removeView(screen)
                onClose.run()
            }
        })
        content.addView(screen, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return screen
    }

    /** The activity in front, for full-screen ads whose SDK call takes none (the real SDKs start their own). */
    @JvmStatic fun currentActivity(): Activity? = try {
        val threadClass = Class.forName("android.app.ActivityThread")
        val thread = threadClass.getMethod("currentActivityThread").invoke(null)
        val records = threadClass.getDeclaredField("mActivities").apply { isAccessible = true }.get(thread) as Map<*, *>
        records.values.mapNotNull { record ->
            val recordClass = record!!.javaClass
            val paused = recordClass.getDeclaredField("paused").apply { isAccessible = true }.getBoolean(record)
            (recordClass.getDeclaredField("activity").apply { isAccessible = true }.get(record) as Activity?)?.takeIf { !paused }
        }.lastOrNull()
    } catch (e: ReflectiveOperationException) {
        null
    }

    const val TAG = "stand-in ad"
    const val CLOSE = "Close"
}
