/*
 * Exposes getUserInfo to page JavaScript: it calls prepare() on the session instance, then returns
 * a JSON string holding the app settings and the app_launch_link string resource under decoded
 * keys.
 */
package app.webview

import android.webkit.JavascriptInterface
import app.bridge.AppContextHolder as ActivityRouter
import app.session.AdSdk as SessionHolder
import app.session.AdSdk as DeviceInfo
import com.app.mobile.ui.core.R
import org.json.JSONObject
import strings.StringDecoder

class UserInfoBridge {
    @JavascriptInterface
    fun getUserInfo(): String {
        try {
            val obj = JSONObject()
            SessionHolder.AdSdk.getInstance().prepare()
            obj.put(
                StringDecoder.decode(
                    "",
                    ""
                ),
                DeviceInfo.AppSettings.getSetting().toString()
            )
            val appLaunchLink = ActivityRouter.AppContextHolder.companion.getInstanceLazy().requireContext().resources
                .getString(R.string.app_launch_link)
            obj.put(
                StringDecoder.decode(
                    "",
                    ""
                ),
                appLaunchLink
            )
            // Any Exception, such as a missing context in the holder, makes the page receive an
            // empty string instead of an error.
            return obj.toString()
        } catch (e: Exception) {
            return ""
        }
    }
}
