/*
 * Routes toast requests to ToastController; the style and a top gravity with a vertical offset
 * from a dimension resource are set once, when the ToastHelper object is first used. Most methods
 * are aliases that forward a message or string resource to showToast or showToastRes. The
 * three-argument forms pass text and key to StringDecoder.decode through the top-level showToast,
 * which never uses the style argument. showCustomToast does not go through ToastController and
 * shows a plain Toast built from an inflated layout.
 */
package app.context

import app.bridge.AppContextHolder
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import strings.StringDecoder
import com.app.mobile.ui.core.R
import toast.ToastController
import toaststyle.AppToastStyle

enum class ToastStyle { DEFAULT, NORMAL, ERROR; companion object }

/** The inlined toast form: `showToast("", "", style)` (the text is a hidden string). */
fun showToast(text: String, key: String, style: Any?) = ToastHelper.showToast(StringDecoder.decode(text, key))

object ToastHelper {
    // instance, shared and Companion all return this same object, giving callers several names for
    // one singleton.
    val instance: ToastHelper @JvmName("instance") get() = this
    val shared: ToastHelper @JvmName("shared") get() = this
    val Companion: ToastHelper @JvmName("companion") get() = this
    // Runs on first access to ToastHelper, so AppContextHolder.appContext must already be set;
    // otherwise this throws and the object fails to initialize.
    init {
        ToastController.setStyle(AppToastStyle())
        val context = AppContextHolder.appContext!!
        // getDimension returns pixels as a Float; toInt drops the fraction.
        ToastController.setGravity(Gravity.TOP, 0, context.resources.getDimension(R.dimen.toast_y_offset).toInt() , 0f, 0f)
    }

    fun showToastRes(@StringRes messageResId: Int) {
        ToastController.showResource(messageResId)
    }
    fun showToast(message: String?) {
        ToastController.showText(message)
    }

    fun showCustomToast(context: Context,layoutId:Int){
        val toast = Toast(context)
        toast.view = LayoutInflater.from(context)
            .inflate(layoutId, null)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    // Stores the application context rather than the given one, so a passed Activity is not the
    // context kept.
    fun setContext(context: Context) = AppContextHolder.setAppContext(context.applicationContext)
    fun init(context: Context) = setContext(context)
    fun copyToClipboard(message: String) = AppUtils.copyToClipboard(AppContextHolder.requireContext(), message)

    fun showToast(@StringRes messageResId: Int) = showToastRes(messageResId)
    fun showMessage(message: String?) = showToast(message)
    fun toast(message: String?) = showToast(message)
    fun navigate(message: String?) = showToast(message)
    fun goTo(message: String?) = showToast(message)
    fun route(message: String?) = showToast(message)
    fun showError(message: String?) = showToast(message)
    fun show(message: String?) = showToast(message)
    fun showAppIsNotInstalled(message: String?) = showToast(message)

    // Each of these overloads decodes text with key and shows the result; style is accepted but
    // ignored.
    fun show(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun showMessage(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun message(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun toast(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun showGlobalToast(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun showLongToast(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun report(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    // The parameter names differ but are passed by position: message is the text, type the key,
    // and context the ignored style.
    fun reportError(message: String, type: String, context: Any?) = app.context.showToast(message, type, context)
    fun showError(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun errorToast(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
    fun logEvent(text: String, key: String, style: Any?) = app.context.showToast(text, key, style)
}
