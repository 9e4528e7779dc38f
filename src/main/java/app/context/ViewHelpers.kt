/*
 * Collects extension helpers for Android views, activities, fragments and text. Window focus
 * changes are exposed as a cold Flow that adds its listener when collected and removes it when
 * collection ends. The animator factories configure animators but never start them, so callers
 * start and cancel them. Touch-area expansion waits on the parent's message queue, then installs a
 * TouchDelegate built from the child's hit rectangle. The reflection helpers catch exceptions,
 * print the stack trace and return false or make no change.
 */
package app.context

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.config.GridSpacingItemDecoration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@OptIn(ExperimentalCoroutinesApi::class)
inline val View.windowFocusFlow: Flow<Boolean> get() = callbackFlow {
    // The listener runs on the main thread and cannot suspend, so trySend is used; it drops a
    // value instead of waiting when the channel buffer is full.
    val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        trySend(hasFocus)
    }
    viewTreeObserver.addOnWindowFocusChangeListener(listener)
    // awaitClose keeps the flow open until the collector cancels; removing the listener there
    // stops the view tree from holding it after collection ends.
    awaitClose {
        viewTreeObserver.removeOnWindowFocusChangeListener(listener)
    }
}

/**
 * The property getter builds a new flow on each call, so every call here returns an independent
 * flow.
 */
fun View.windowFocusFlow(): Flow<Boolean> = windowFocusFlow

/**
 * Posting delays the hit-rect read until queued work on the parent has run. A parent holds one
 * touchDelegate, so expanding a second child replaces the first child's delegate. The cast throws
 * if the parent is null or not a View.
 */
inline fun View.expandTouchAreaOnParent(size: Int = 20) {
    val parentView = parent as View
    parentView.post { expandTouchArea(this, size, parentView) }
}

/**
 * Reads a static int array of attributes by reflection and resolves it against this activity's
 * theme. The resulting TypedArray goes to a static ActivityInfo method looked up by name. Any
 * failure in lookup, cast or call returns false.
 */
fun Activity.isTranslucentTheme(): Boolean {
    return try {
        val obtainStyledAttributesMethod = Class.forName(strings.StringDecoder.decode("", ""))
        val themeField = obtainStyledAttributesMethod.getField(strings.StringDecoder.decode("", ""))
        val windowAttr = themeField.get(null) as IntArray
        val typeArray = this@isTranslucentTheme.obtainStyledAttributes(windowAttr)
        val method = ActivityInfo::class.java.getMethod(strings.StringDecoder.decode("", ""), TypedArray::class.java)
        method.isAccessible = true
        val result = method.invoke(null, typeArray) as Boolean
        method.isAccessible = false
        result
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Keyframes 1, 1.05, 1, 0.95, 1 with linear timing split 2000 ms into 500 ms segments, so the view
 * is 5% larger at 500 ms and 5% smaller at 1500 ms. Both axes get the same value. Without repeat
 * it runs one cycle.
 */
fun View.createPulseAnimator(
    repeat: Boolean = true,
    animDuration:Long = 2000
): ValueAnimator {
    return ValueAnimator.ofFloat(1f, 1.05f, 1f, 0.95f, 1f).apply {
        duration = animDuration
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            this@createPulseAnimator.scaleX = scale
            this@createPulseAnimator.scaleY = scale
        }
    }
}

fun View.createSpinAnimator(repeat: Boolean = true): ObjectAnimator {
    // Drives the view property whose name is decoded at runtime from 0 to 360 over 1500 ms.
    return ObjectAnimator.ofFloat(this, strings.StringDecoder.decode("", ""), 0f, 360f).apply {
        duration = 1500
        if (repeat) {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        interpolator = LinearInterpolator()
    }
}

/**
 * Adding 0.5 before truncation rounds positive values: 10 dp at density 2.625 gives 26.25 + 0.5 =
 * 26.75, which becomes 26. Uses system display metrics, not a particular context's.
 */
val Int.dpToPixels get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * The 0.5 offset stays in the result: 10f at density 2 gives 20.5f.
 */
val Float.dpToPixelsFloat get() = this * Resources.getSystem().displayMetrics.density + 0.5f


/**
 * scaledDensity includes the user's font scale: 14f at 3.0 gives 42.5f.
 */
fun Float.spToPx(context: Context): Float {
    return this * context.resources.displayMetrics.scaledDensity + 0.5f
}

/**
 * 42f at scaledDensity 3.0 gives 14 + 0.5 = 14.5f.
 */
fun Float.pxToSp(context: Context): Float {
    return this / context.resources.displayMetrics.scaledDensity + 0.5f
}

// Registers a launcher whose result is forwarded to the callback
inline fun AppCompatActivity.registerResultCallback(
    crossinline callback: (result: ActivityResult) -> Unit,
): ActivityResultLauncher<Intent> {
    // The callback is crossinline because it runs later inside the result lambda. AndroidX
    // requires this registration before the activity is started.
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> callback(result) }
}

// Registers a launcher whose result is forwarded to the callback
inline fun Fragment.registerFragmentResultCallback(
    crossinline callback: (result: ActivityResult) -> Unit,
): ActivityResultLauncher<Intent> {
    // AndroidX requires this registration during fragment initialization, for example as a field
    // initializer.
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> callback(result) }
}

inline fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

/**
 * INVISIBLE and GONE both give false. Ancestor visibility is not checked.
 */
inline val View.isVisible get() = visibility == View.VISIBLE

inline val View.isGone get() = visibility == View.GONE

inline fun View?.setGone() {
    this?.visibility = View.GONE
}

/**
 * The extension setVisible(View?) compiles to a static method with the same JVM signature as this
 * function, so a distinct JvmName avoids the clash. The same holds for the two below.
 */
@JvmName("setVisibleOf")
fun setVisible(view: View?) = view.setVisible()

@JvmName("setGoneOf")
fun setGone(view: View?) = view.setGone()

@JvmName("setInvisibleOf")
fun setInvisible(view: View?) = view.setInvisible()

inline fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

// Extension to create shake animation
fun View.createShakeAnimator(): ValueAnimator {
    // Moves the decoded property through -10, 0, 10, 0 in 500 ms. A repeatCount of 1 adds one more
    // run, so it lasts 1000 ms in total.
    return ObjectAnimator.ofFloat(
        this,
        strings.StringDecoder.decode("", ""),
        -10f,
        0f,
        10f,
        0f,
    ).apply {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 1
        repeatMode = ObjectAnimator.RESTART
    }
}

// Extension to create rotation animation
fun View.createRotationAnimator(
    repeat: Boolean = true,
): ValueAnimator {
    // Sets View.rotation directly from an update listener instead of naming a property: 0 to 360
    // degrees over 1500 ms.
    return ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1500
        interpolator = LinearInterpolator()
        if (repeat) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { animator ->
            val rotation = animator.animatedValue as Float
            this@createRotationAnimator.rotation = rotation
        }
    }
}

// Resets the activity's screen orientation through reflection
@SuppressLint("DiscouragedPrivateApi")
fun Activity.unlockScreenOrientation() {
    try {
        // Reads a private Activity field by its decoded name and changes screenOrientation on the
        // ActivityInfo it holds, without going through setRequestedOrientation.
        val field = Activity::class.java.getDeclaredField(strings.StringDecoder.decode("", ""))
        field.isAccessible = true
        (field.get(this@unlockScreenOrientation) as ActivityInfo).screenOrientation =
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        field.isAccessible = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Extension to show the dialog only when its context is an AppCompatActivity
fun DialogFragment.showDialogSafely(tag: String = strings.StringDecoder.decode("", "")) {
    // context is null before the fragment is attached, so nothing is shown then.
    if (context != null && context is AppCompatActivity) {
        show((context as AppCompatActivity).supportFragmentManager, tag)
    }
}

// Extension to add grid spacing decoration
fun RecyclerView.addGridSpacing(spanCount: Int, spacing: Int) {
    addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, spacing, false))
}

// Extension to get color from resources with theme support
fun Context.getColorCompat(resId: Int): Int {
    return resources.getColor(resId, theme)
}

// Expands the clickable area of the view through a TouchDelegate on its parent
fun expandTouchArea(view: View, extraPx: Int, parent: View) {
    // Hit rect is in parent coordinates, as TouchDelegate expects. A 48x48 rect at the origin with
    // extraPx 20 becomes (-20, -20, 68, 68), which is 88x88.
    val tempRect = Rect()
    view.getHitRect(tempRect)
    tempRect.apply {
        top -= extraPx
        bottom += extraPx
        left -= extraPx
        right += extraPx
    }
    parent.touchDelegate = TouchDelegate(tempRect, view)
}

// Extension to apply strike-through effect
fun TextView.applyStrikethrough() {
    val currentText = text
    // Spans already on a Spanned text are copied, and the strike covers every character.
    val spannable = SpannableString(currentText)
    spannable.setSpan(StrikethroughSpan(), 0, currentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
}

fun TextView.underlineText(targetText: String) {
    // Only the first match is underlined: in "a b a", target "a" gets 0 to 1. Converting with
    // toString drops existing spans.
    val isValid = text.isNotEmpty() && text.contains(targetText) && targetText.isNotEmpty()
    if (isValid) {
        val spannable = SpannableString(text.toString()).apply {
            setSpan(
                UnderlineSpan(),
                text.indexOf(targetText),
                text.indexOf(targetText) + targetText.length,
                0
            )
        }
        text = spannable
    }
}

inline fun <reified T : AppCompatActivity> Context.startAppCompatFromContext() {
    // reified T lets T::class.java be resolved at each call site.
    this.startActivity(Intent(this@startAppCompatFromContext,
        T::class.java))
}

inline fun <reified T : AppCompatActivity> AppCompatActivity.startAppCompatFromActivity() {
    this.startActivity(Intent(this@startAppCompatFromActivity,
        T::class.java))
}

inline fun <reified T : AppCompatActivity> Fragment.startAppCompatFromFragment() {
    // requireContext throws IllegalStateException when the fragment is not attached.
    this.startActivity(Intent(this@startAppCompatFromFragment.requireContext(),
        T::class.java))
}

fun highlightText(
    str: String,
    startStr: String,
    endStr: String,
    color: Int,
): SpannableStringBuilder {
    // Colors and bolds the text between the first startStr and the last endStr, with both markers
    // excluded. In "a[bc]d", with "[" and "]", the span covers 2 to 4, which is "bc".
    val startIndex = str.indexOf(startStr)

    val endIndex = str.lastIndexOf(endStr)

    return SpannableStringBuilder(str).apply {
        // Returns an unstyled copy when startStr is missing, when endStr is missing (-1), or when
        // the last endStr begins before startStr ends.
        if (startIndex < 0 || endIndex < startIndex + startStr.length) return@apply
        setSpan(
            ForegroundColorSpan(color),
            startIndex + startStr.length,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex + startStr.length,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
