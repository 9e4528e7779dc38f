/*
 * A base activity that screens extend by supplying a view binding, a screen name and a content
 * setup step; it handles screen tracking, orientation locking and a few lazily created dialog
 * fragments. onCreate reports the screen start, sets the binding's root as content, locks
 * orientation, records a shortcut use when the launching intent carries a matching action extra,
 * then calls setupContent and finally initData. onResume stores resumedAtMillis, and onPause
 * subtracts it from the current time to report how long the screen was visible. The show and
 * dismiss helpers check isAdded first, so repeated calls act only once.
 */
package app.config

import android.animation.Animator
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import app.context.DebugSwitch
import app.context.isTranslucentTheme
import app.dialog.ClearProgressDialog
import app.dialog.DimProgressDialog
import app.dialog.HintDialog
import app.dialog.LoadingDialog
import app.navigation.ShortcutHelper
import com.app.mobile.ui.core.getRegionCode
import strings.StringDecoder

abstract class BaseSearchActivity : AppCompatActivity() {
    /**
     * Each dialog is built on the first read of its getter and that same instance is reused
     * afterwards, so isAdded always refers to that one fragment.
     */
    val primaryDialogLazy = lazy { HintDialog() }
    val primaryDialog get() = primaryDialogLazy.value

    val secondaryDialogLazy = lazy { LoadingDialog() }
    val secondaryDialog get() = secondaryDialogLazy.value

    // The dialog variant depends on the region code
    val searchDialogLazy = lazy { 
        // The region code is read only once, on first access, so the chosen dialog type stays
        // fixed for the life of the activity.
        if (getRegionCode() == StringDecoder.decode("", "")) ClearProgressDialog() else DimProgressDialog() 
    }
    val searchDialog get() = searchDialogLazy.value

    /**
     * Uses elapsed realtime so wall-clock changes do not skew durations; for example, resumed at
     * 10000 ms and paused at 13500 ms reports 3500 ms.
     */
    var resumedAtMillis = 0L

    // Abstract members
    abstract fun setupContent()
    abstract val binding: ViewBinding
    abstract fun getScreenName(): String
    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the abstract
     * getScreenName() method.
     */
    val screenName: String @JvmName("screenNameValue") get() = getScreenName()

    // Optional overrides
    open val viewModel: ViewModel? get() = null
    open fun getOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    open fun isTrackingEnabled(): Boolean = true
    open fun isFullscreenAllowed(): Boolean = false

    override fun onBackPressed() {
        super.onBackPressed()
        if (isTrackingEnabled()) {
            EventTracker.instance.trackBackPressed(getScreenName() + StringDecoder.decode("", ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView

        super.onCreate(savedInstanceState)

        if (isTrackingEnabled()) {
            EventTracker.instance.trackScreenStart(getScreenName() + StringDecoder.decode("", ""))
        }

        // The binding must be ready here, and setupContent runs only after the content is set, so
        // views exist when it touches them.
        setContentView(binding.root)
        lockOrientation()

        // A missing extra skips this block; a matching action is recorded with its prefix removed.
        intent.getStringExtra(StringDecoder.decode("", ""))?.let { action ->
            if (action.startsWith(StringDecoder.decode("", ""))) {
                ShortcutHelper.recordShortcutUse(
                    this, 
                    action.removePrefix(StringDecoder.decode("", ""))
                )
            }
        }

        setupContent()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set or cleared on every resume, so a change to the switch takes effect the
        // next time any screen resumes.
        if (DebugSwitch.isEnabled()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        resumedAtMillis = SystemClock.elapsedRealtime()
        if (isTrackingEnabled()) {
            EventTracker.instance.trackScreenResume(getScreenName() + StringDecoder.decode("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        if (isTrackingEnabled()) {
            val duration = SystemClock.elapsedRealtime() - resumedAtMillis
            EventTracker.instance.trackScreenDuration(getScreenName() + StringDecoder.decode("", ""), duration)
        }
    }

    private fun lockOrientation() {
        // Android 8.0 rejects a fixed orientation on translucent activities
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentTheme()) {
             return
        }
        // Subclasses choose the orientation through getOrientation, which is portrait unless
        // overridden.
        requestedOrientation = getOrientation()
    }

    fun showSearchDialog() {
        if (!searchDialog.isAdded) {
            searchDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    fun dismissSearchDialog() {
        if (searchDialog.isAdded) {
            // Dismissing with state loss allowed avoids an exception when this is called after the
            // activity's state has been saved.
            searchDialog.dismissAllowingStateLoss()
        }
    }

    fun showSearchHintRes(
       @StringRes hintTextRes: Int,
    ) {
        showSearchHintResIn(
            hintTextRes = hintTextRes,
            fragmentManager = supportFragmentManager
        )
    }

    fun showSearchHintResIn(
        @StringRes hintTextRes: Int,
        fragmentManager: FragmentManager
    ) {
        // The resource is resolved to text here; every show variant ends in showSearchIn.
        val hintText = getString(hintTextRes)
        showSearchIn(
            hintText = hintText,
            fragmentManager = fragmentManager
        )
    }

    fun showSearch(
        hintText: String = "",
    ) {
        showSearchIn(
            hintText = hintText,
            fragmentManager = supportFragmentManager
        )
    }

    fun showSearchIn(
        hintText: String = "",
        fragmentManager: FragmentManager
    ) {
        // The hint is passed before the isAdded check, so it is handed over even when the dialog
        // is already showing.
        primaryDialog.setHintText(hintText)
        
        val tag = StringDecoder.decode("", "")
        fragmentManager.findFragmentByTag(tag)
        
        if (!primaryDialog.isAdded) {
             primaryDialog.show(fragmentManager, tag)
        }
    }

    fun dismissPrimaryDialog() {
        if (primaryDialog.isAdded && primaryDialog.isAdded) {
             primaryDialog.dismissAllowingStateLoss()
        }
    }

    fun configureStatusBar(
        darkStatusBar: Boolean = false,
        edgeToEdge: Boolean = false
    ) {
        // With edgeToEdge true, the decor stops fitting system windows and content draws behind
        // the transparent status bar.
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
        
        window.statusBarColor = Color.TRANSPARENT
        
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller?.apply {
            show(WindowInsetsCompat.Type.statusBars())
            // True asks for dark status-bar icons, which suit a light background.
            isAppearanceLightStatusBars = darkStatusBar
        }
    }

    fun showSecondaryDialog() {
        if (!secondaryDialog.isAdded) {
            secondaryDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * These loading aliases show and hide the primary dialog, not the search or secondary dialog.
     */
    fun showLoading(hintText: String = "") = showSearch(hintText)
    fun showLoadingDialog(hintText: String = "") = showSearch(hintText)
    fun hideLoading() = dismissPrimaryDialog()

    open fun initData() {}

    fun hideSearchDialog() = dismissSearchDialog()

    // Looping animations stop with the screen.
    protected fun cancelOnDestroy(vararg animators: Animator) {
        // Every call adds another observer, and each one cancels its own animators when ON_DESTROY
        // arrives.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animators.forEach { it.cancel() }
        })
    }

    fun showPopupWindow(message: String, color: Int) {
        val textView = TextView(this).apply {
            text = message
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(color)
            // setPadding takes pixels, so the visible padding varies with screen density.
            setPadding(32, 32, 32, 32)
        }
        val popup = PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.showAtLocation(window.decorView, Gravity.TOP, 0, 0)
        // The popup closes after 2000 ms unless the activity is already finishing by then.
        window.decorView.postDelayed({ if (!isFinishing) popup.dismiss() }, 2000L)
    }
}
