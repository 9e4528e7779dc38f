/*
 * Changes an activity's status bar, system bar visibility, screen-on flag and orientation, and
 * reads the status bar height. A few methods do the work through WindowCompat insets controllers
 * and window flags. Every other name in the object, and each extension at the end, only forwards
 * to one of them, sometimes with darkIcons fixed to true.
 */
package app.window

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Status bar and window settings of a screen. */
object WindowHelper {

    /** Draws the screen under a transparent status bar, with dark status bar icons when [darkIcons]. */
    fun setTranslucent(activity: Activity, darkIcons: Boolean) {
        // With decor fitting off, content draws behind the status and navigation bars, so layouts
        // must pad themselves, for instance using getStatusBarHeight.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
        // A transparent bar shows the content beneath it, so icon contrast depends on that
        // content's colors.
        setLightStatusBar(activity, darkIcons)
    }

    fun setStatusBarColor(activity: Activity, color: Int, darkIcons: Boolean) {
        activity.window.statusBarColor = color
        setLightStatusBar(activity, darkIcons)
    }

    /**
     * Keeps the color's RGB and replaces its alpha: 0xFF2196F3 with alpha 128 becomes 0x802196F3,
     * a half-transparent bar.
     */
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int, darkIcons: Boolean) =
        setStatusBarColor(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), darkIcons)

    fun setLightStatusBar(activity: Activity, darkIcons: Boolean) {
        // Light appearance means dark icons: true suits a light bar, and false gives light icons
        // for a dark one.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // systemBars covers the status and navigation bars together, so they are hidden or shown
        // as a pair.
        if (fullScreen) controller.hide(WindowInsetsCompat.Type.systemBars())
        else controller.show(WindowInsetsCompat.Type.systemBars())
    }

    fun keepScreenOn(activity: Activity, on: Boolean) {
        if (on) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun setOrientationLocked(activity: Activity, locked: Boolean) {
        // Unlocking sets UNSPECIFIED, which lets the system pick the orientation, rather than the
        // orientation the manifest declared.
        activity.requestedOrientation =
            if (locked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    @SuppressLint("DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        // The framework dimension is found by name at runtime. getIdentifier returns 0 when it
        // does not exist, and the method then returns 0 instead of throwing.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(context: Context) = getStatusBarHeight(context)
    fun setFullscreen(activity: Activity, fullScreen: Boolean) = setFullScreen(activity, fullScreen)
    fun setImmersive(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun applyImmersive(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun enableEdgeToEdge(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun setEdgeToEdge(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun configure(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun applyFlags(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun applyFocusFlags(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun setVisible(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun flashNavBar(activity: Activity, darkIcons: Boolean) = setTranslucent(activity, darkIcons)
    fun updateStatusBar(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    fun applyStatusBarStyle(activity: Activity, darkIcons: Boolean) = setLightStatusBar(activity, darkIcons)
    fun setStatusBar(activity: Activity, color: Int, darkIcons: Boolean) = setStatusBarColor(activity, color, darkIcons)
    fun applyStatusBar(activity: Activity, color: Int, darkIcons: Boolean) = setStatusBarColor(activity, color, darkIcons)
    /**
     * Both of these always request dark icons, whatever the color passed.
     */
    fun setFlags(activity: Activity, color: Int) = setStatusBarColor(activity, color, true)
    fun applyWindowOption(activity: Activity, color: Int) = setStatusBarColor(activity, color, true)
    /**
     * Forwards to keepScreenOn: on sets the keep-screen-on flag, and off clears it.
     */
    fun setScreenLocked(activity: Activity, on: Boolean) = keepScreenOn(activity, on)

    /**
     * Unlike the three-argument overload, this sets only the color and leaves the icon appearance
     * as it was.
     */
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}

/**
 * Receiver-style shortcuts; each passes this on to the matching WindowHelper method unchanged.
 */
fun Activity.applyInsets(darkIcons: Boolean) = WindowHelper.setTranslucent(this, darkIcons)
fun Activity.applyWindowStyle(darkIcons: Boolean) = WindowHelper.setTranslucent(this, darkIcons)
fun Activity.setStatusBarTransparent(darkIcons: Boolean) = WindowHelper.setTranslucent(this, darkIcons)
fun Activity.setFullScreen(fullScreen: Boolean) = WindowHelper.setFullScreen(this, fullScreen)
fun Activity.setScreenLocked(on: Boolean) = WindowHelper.keepScreenOn(this, on)
fun Context.getStatusBarHeight() = WindowHelper.getStatusBarHeight(this)
