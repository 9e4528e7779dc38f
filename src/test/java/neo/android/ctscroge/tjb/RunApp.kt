/*
 * Drives the app inside Robolectric from a list of steps and reports each screen. run reads the
 * steps from the run.args system property, starts every content provider the manifest declares and
 * registers the activity tracker. It launches the named activity or the launcher one, then applies
 * each step with act. A stack of ActivityControllers stands in for the system's back stack: launch
 * pushes onto it, and follow, which runs after every start and step, starts requested activities
 * and pops finished ones. show prints the activity, dialogs, popups, fragments and visible views,
 * and saves a PNG for each step.
 */
package neo.android.ctscroge.tjb

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.ActivityTracker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start runner behind `./run`: starts the app as the phone would (its providers, the Application of the manifest,
 * then the launcher activity or the one named first), then takes the steps given (`tap:<id or text>`, `text:<id>=<value>`,
 * `wait:<ms>`, `back`), printing the screen and saving a PNG under target/run/ after the start and after each step.
 * Its name keeps it out of surefire's default run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class RunApp {
    /**
     * A getter, so each read reaches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The started activities, newest last; act, follow and show always work on the last entry.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * The folder is cleared and recreated when the runner is built, so the PNGs in target/run come
     * only from this run.
     */
    private val out = File("target/run").apply { deleteRecursively(); mkdirs() }

    @Test
    fun run() {
        // Steps are split on single spaces and blanks are dropped, so a text value cannot contain
        // a space. With no property set, the list is empty and only the start is shown.
        val args = System.getProperty("run.args").orEmpty().split(' ').filter { it.isNotBlank() }
        startProviders()
        app.registerActivityLifecycleCallbacks(ActivityTracker.instance) // as the app's start (AppInitializer.start) does
        println("application: ${app.javaClass.name}")
        // The first argument names an activity only if it has no colon and is not back. For
        // example, "com.x.A tap:ok" launches com.x.A, while "tap:ok" alone starts the launcher
        // activity and keeps tap:ok as a step.
        val first = args.firstOrNull()?.takeUnless { ':' in it || it == "back" }
        val intent = if (first != null) Intent().setClassName(app, first)
        else app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return println("no launcher activity in the manifest")
        // A failing start is printed with its first app frame instead of ending the run, so the
        // screen is still shown.
        runCatching { launch(intent) }.onFailure { println("start stopped: $it at ${where(it)}") }
        show(0, "start ${intent.component?.className}")
        // The start is step 0 and the steps count from 1. An activity name given first is dropped
        // so it is not run as a step.
        args.drop(if (first != null) 1 else 0).forEachIndexed { i, step ->
            runCatching { act(step) }.onFailure { println("step $step failed: $it") }
            show(i + 1, step)
        }
    }

    private fun startProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        // providers is null when the manifest declares none. Each provider starts inside its own
        // runCatching, so one failure does not stop the others.
        info.providers?.forEach { provider ->
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(provider.name) as Class<android.content.ContentProvider>
                Robolectric.buildContentProvider(cls).create(provider)
            }.onFailure { println("provider ${provider.name} did not start: $it") }
        }
    }

    private fun launch(intent: Intent) {
        // component is set on every intent passed here: the launcher intent, a class-name intent,
        // or one that follow has checked.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent)
        // The controller is pushed before setup, so an activity that starts another during
        // onCreate is already on top when follow looks for its requests.
        stack += controller
        controller.setup()
        follow()
    }

    /** Starts what the top activity asked for, and drops finished activities, as the system would. */
    private fun follow() {
        // The loop is capped at 20 rounds, so a long chain of finishing activities cannot loop
        // forever. Each round idles the looper first so that posted starts and finishes are seen.
        repeat(20) {
            ShadowLooper.idleMainLooper()
            // Starts made through the application context are checked first, then starts made by
            // the top activity.
            val next = shadowOf(app).nextStartedActivity ?: stack.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
            if (next != null && next.component != null) {
                // The activity below is paused before the new one starts and stopped after it, as
                // the system orders them. launch calls follow again itself, so this round returns.
                val below = stack.lastOrNull()?.pause()
                launch(next)
                below?.stop()
                return
            }
            val top = stack.lastOrNull() ?: return
            // A top activity that is not finishing ends the loop, because nothing is left to do.
            if (!top.get().isFinishing) return
            println("finished: ${top.get().javaClass.name}")
            top.pause()
            stack.removeAt(stack.size - 1)
            // The uncovered activity is restarted and resumed before the finished one is stopped
            // and destroyed.
            stack.lastOrNull()?.restart()?.resume()
            top.stop().destroy()
        }
    }

    private fun act(step: String) {
        val activity = stack.lastOrNull()?.get() ?: return println("no activity on screen")
        when {
            // Back goes to a showing dialog first, as on a phone, and reaches the activity only
            // when no dialog is showing.
            step == "back" -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed()
                ?: activity.onBackPressed()
            // find throws when nothing matches, so a wrong name is reported as a failed step.
            step.startsWith("tap:") -> find(step.removePrefix("tap:"))!!.performClick()
            // limit = 2 keeps any further '=' in the value. A step with no '=' fails the
            // destructuring and is reported as a failed step.
            step.startsWith("text:") -> step.removePrefix("text:").split('=', limit = 2).let { (id, value) ->
                (find(id) as EditText).setText(value)
            }
            step.startsWith("wait:") -> pass(step.removePrefix("wait:").toLong())
            else -> println("unknown step $step")
        }
        // Every step ends with follow, so an activity started by a tap is on the stack before show
        // runs.
        follow()
    }

    /**
     * Lets the time pass as the phone would: a task that stops on the way is told, and the clock goes on. Frames come
     * only as the clock moves, so a page that animates without end lets the time pass too.
     */
    private fun pass(ms: Long) {
        // The wait ends on the looper's clock, which idleMainLooper moves forward by the remaining
        // duration.
        val end = SystemClock.uptimeMillis() + ms
        ShadowChoreographer.setPaused(true)
        try {
            // A task that throws is printed, and the loop carries on with the time that is left,
            // so one failure does not end the wait. The finally unpauses the choreographer even if
            // something escapes.
            while (SystemClock.uptimeMillis() < end) runCatching { ShadowLooper.idleMainLooper(end - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS) }
                .onFailure { println("stopped: $it at ${where(it)}") }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }

    /** The first frame of the app's own code (or its libraries') where a task stopped. */
    private fun where(stop: Throwable) =
        stop.stackTrace.firstOrNull { f -> !f.className.startsWith("android.") && !f.className.startsWith("java.") }

    /**
     * Roots in drawing order: the top activity's decor view, then showing dialogs, then popup
     * panels. find searches them in reverse, so the topmost match wins.
     */
    private fun roots(): List<View> =
        listOfNotNull(stack.lastOrNull()?.get()?.window?.decorView) + shownDialogs().mapNotNull { it.window?.decorView } + popups()

    /**
     * Popups are the views added to the activity's window manager as application panels, the
     * window type that popup windows use.
     */
    private fun popups(): List<View> = stack.lastOrNull()?.get()?.let { activity ->
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
            .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL }
    }.orEmpty()

    /**
     * Dialogs that were shown and later dismissed stay in ShadowDialog's list, so only those still
     * showing are kept.
     */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The view of that id, or else the clickable view that holds a text of that name (a card by its title). */
    private fun find(name: String): View? {
        // getIdentifier returns 0 for a name that is no id resource, so tap:<title> falls back to
        // searching by text.
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        // For a text match, the nearest clickable view from the text up through its parents is
        // returned, so tapping a title clicks its card.
        if (id == 0) return roots().reversed().firstNotNullOfOrNull { withText(it, name) }
            ?.let { text -> generateSequence(text) { it.parent as? View }.firstOrNull { it.isClickable } } ?: error("no view $name on screen")
        return roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: error("no view $name on screen")
    }

    private fun withText(view: View, text: String): View? = when {
        // Views that are not visible are skipped along with their children, so text in a hidden
        // subtree is never matched.
        view.visibility != View.VISIBLE -> null
        (view as? TextView)?.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun show(index: Int, title: String) {
        val activity = stack.lastOrNull()?.get()
        println("== step $index: $title")
        println("activity: ${activity?.javaClass?.name}")
        shownDialogs().forEach { println("dialog: ${it.javaClass.name}") }
        popups().forEach { println("popup: ${it.javaClass.name}") }
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { printFragment(it, "") }
        roots().forEach { printView(it, "  ") }
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
        roots().firstOrNull()?.let { root -> runCatching { save(root, index) }.onFailure { println("drawing stopped: $it") } }
    }

    private fun printFragment(fragment: Fragment, indent: String) {
        if (!fragment.isAdded) return
        println("${indent}fragment: ${fragment.javaClass.name}${if (fragment.isVisible) "" else " (hidden)"}")
        fragment.childFragmentManager.fragments.forEach { printFragment(it, "$indent  ") }
    }

    private fun printView(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // runCatching is used because an id set in code may have no resource entry name.
        val name = if (view.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        // Only views with an id name or a text are printed, but the children of every visible
        // group are still visited.
        if (name != null || text != null) println("$indent${view.javaClass.simpleName} ${name ?: ""} ${text?.let { "\"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }

    private fun save(root: View, index: Int) {
        // A root that is not yet laid out gets 720x1480, which is w360dp-h740dp at the xhdpi
        // factor of 2.
        val width = root.width.takeIf { it > 0 } ?: 720
        val height = root.height.takeIf { it > 0 } ?: 1480
        // The root is measured and laid out only when it had no width, so the drawn tree has real
        // sizes.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The canvas is filled with white, then every root is drawn in order so dialogs and popups
        // land over the activity.
        canvas.drawColor(Color.WHITE)
        roots().forEach { it.draw(canvas) }
        File(out, "step-$index.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
