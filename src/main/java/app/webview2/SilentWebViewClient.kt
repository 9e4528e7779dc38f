/*
 * Ignores WebView load errors: onLoadError has an empty body, so nothing is reported.
 */
package app.webview2

import android.webkit.WebView
import web.shell.ChromeClientProxy

class SilentWebViewClient : ChromeClientProxy() {
    override fun onLoadError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
    }
}
