/*
 * Groups stateless Android helpers for package queries and launches, settings and clipboard
 * intents, screen size, dp conversion, touch-area enlargement and string checks. The only shared
 * state is a lazily built dispatcher. Most methods act on the given Context at once. The
 * touch-area helpers defer their work with View.post so that it runs after the view is laid out.
 */
package app.context

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.regex.Pattern

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import app.context.ToastHelper as Router
import strings.Strings
import app.context.ToastHelper

object AppUtils {

    /**
     * Built on the first read of dispatcher, and every later read returns that same eight-thread
     * pool.
     */
    private val dispatcherLazy = lazy { Executors.newFixedThreadPool(8).asCoroutineDispatcher() }

    val dispatcher: ExecutorCoroutineDispatcher get() = dispatcherLazy.value

    /**
     * Grows the view's hit rectangle, in parent coordinates, on all four sides and installs it as
     * the parent's only TouchDelegate, replacing any earlier one; for example, (100,100,140,140)
     * with extension 10 becomes (90,90,150,150).
     */
    private fun applyTouchDelegate(view: View, touchAreaExtension: Int, parent: View) {
        val rect = Rect().apply { view.getHitRect(this) }
        rect.top -= touchAreaExtension
        rect.bottom += touchAreaExtension
        rect.left -= touchAreaExtension
        rect.right += touchAreaExtension
        parent.touchDelegate = TouchDelegate(rect, view)
    }

    @JvmStatic
    fun getApkPath(context: Context): String? {
        // Any throwable while reading applicationInfo yields null instead of propagating.
        return try {
            context.applicationInfo?.sourceDir
        } catch (t: Throwable) {
            null
        }
    }

    @JvmStatic
    fun getProcessName(): String {
        // Trailing zero bytes are dropped before decoding
        FileInputStream(Strings.decode("", "")).buffered().use {
            // The early return inside use still closes the stream.
            return it.readBytes().dropLastWhile { b -> b == 0.toByte() }.toByteArray().toString(Charsets.UTF_8)
        }
    }
    
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // A process whose name adds anything to the package name returns false, because the
        // comparison is exact.
        return getProcessName() == context.packageName
    }

    @JvmStatic
    fun launchApp(pkgName: String, context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(pkgName)
        // Packages without a launch intent are silently skipped.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun openAppDetails(context: Context, pkgName: String) {
        try {
            val uri = Uri.fromParts(Strings.decode("", ""), pkgName, null)
            val intent = Intent(Strings.decode("", ""), uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            // A failed start is only printed, so callers get no signal.
            e.printStackTrace()
        }
    }

    fun copyToClipboard(context: Context, message: String) {
        val clipboard = context.getSystemService(Strings.decode("", "")) as ClipboardManager
        val clip = ClipData.newPlainText(null, message)
        clipboard.setPrimaryClip(clip)
        ToastHelper.message("", "", ToastStyle.DEFAULT)
    }
    
    fun dpToPx(dp: Int): Int {
        val clean = Resources.getSystem().displayMetrics.density * dp.toFloat()
        // Adding 0.5 before truncating rounds to nearest: at density 2.75, 3 dp gives 8.25 + 0.5,
        // which truncates to 8, and 5 dp gives 13.75 + 0.5, which truncates to 14.
        return ((clean) + 0.5f).toInt()
    }

    // Touch area expanders
    fun expandTouchAreaDefault(view: View) = expandTouchArea(view, dpToPx(20))

    fun setCenteredTouchArea(view: View) {
        val extension = 15f.spToPx(view.context).toInt()
        // The rectangle is centred on the view's own origin and set on the view itself, not its
        // parent; an extension of 40 gives (-40,-40,40,40).
        val rect = Rect(-extension, -extension, extension, extension)
        view.touchDelegate = TouchDelegate(rect, view)
    }

    fun expandTouchArea(view: View, touchAreaExtension: Int = 10) {
        // The cast throws when the view is detached or its parent is not a View.
        val parent = view.parent as View
        // Posting delays the read of the hit rectangle until after layout; the default extension
        // of 10 is raw pixels, whereas expandTouchAreaDefault converts 20 dp.
        parent.post { applyTouchDelegate(view, touchAreaExtension, parent) }
    }

    fun getAppIcon(context: Context, packageName: String): Drawable = context.packageManager.getApplicationIcon(packageName)

    fun getAppName(context: Context, packageName: String): String {
        // Throws NameNotFoundException for an unknown package, as getAppIcon does.
        return context.packageManager.let { it.getApplicationLabel(it.getApplicationInfo(packageName, PackageManager.GET_META_DATA)) }.toString()
    }

    fun getPackageNameFromApk(apkFile: File, context: Context): String {
        val info = context.packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)
        // Returns an empty string when the file cannot be parsed as a package archive.
        return if (info == null) "" else info.packageName
    }

    fun getScreenHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Strings.decode("", "")) as WindowManager
        // From API 30 the height comes from the window bounds; before that, the deprecated display
        // metrics fill displayMetrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) windowManager.currentWindowMetrics.bounds.height()
        else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Strings.decode("", "")) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) windowManager.currentWindowMetrics.bounds.width()
        else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }
    
    /**
     * A null, destroyed or finishing activity all count as dead.
     */
    fun isActivityDead(act: Activity?) = act == null || act.isDestroyed || act.isFinishing

    fun checkAppInstalled(context: Context): Boolean {
        return try {
            // Only NameNotFoundException is caught, so other failures propagate.
            context.packageManager.getPackageInfo(Strings.decode("", ""), 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // map serves only as a loop; the non-local return exits the method on the first match.
        context.packageManager.getInstalledPackages(0).map {
            if (it.packageName == packageName) return true
        }
        return false
    }
    
    /**
     * After the 7..15 length check, the split must yield exactly four non-empty, digits-only
     * parts, each no more than 255; "010" passes because toInt ignores leading zeros.
     */
    fun isValidIpv4(str: String) = str.length in 7..15 && Regex(Strings.decode("", "")).split(str).let { it.count() == 4 && it.all { num -> TextUtils.isDigitsOnly(num) && num.isNotEmpty() && num.toInt() <= 255 && num.toInt() >= 0 } }

    /**
     * matches() requires the whole string to fit, and the pattern is recompiled on every call.
     */
    fun matchesPattern(str: String): Boolean = Pattern.compile(Strings.decode("", "")).matcher(str).matches()

    fun launchAppIfInstalled(context: Context, packageName: String) {
        val packageManager: PackageManager = context.packageManager
        try {
            // A missing package shows a message and returns before any launch attempt.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            Router.showAppIsNotInstalled(Strings.decode("", ""))
            return
        }
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @RequiresApi(30)
    fun openAllFilesAccessSettings(context: Context) {
        try {
            // The data URI is a decoded prefix followed by this app's package name, and any
            // exception is swallowed.
            val intent = Intent(Strings.decode("", "")).setData(Uri.parse(Strings.decode("", "") + context.packageName))
            context.startActivity(intent)
        } catch (ignored: Exception) { }
    }

    fun openAppSettings(context: Context) {
        val intent = Intent(Strings.decode("", ""))
        val uri = Uri.fromParts(Strings.decode("", ""), context.packageName, null)
        intent.setData(uri)
        // Unlike openAppDetails, a failed start propagates to the caller.
        context.startActivity(intent)
    }
    

    /**
     * Returns exactly what getScreenWidth returns.
     */
    fun getWidth(context: Context): Int = getScreenWidth(context)
}
