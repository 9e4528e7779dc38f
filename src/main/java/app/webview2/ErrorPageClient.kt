/*
 * Relays WebView page events to a WebPageListener, running the default WebViewClient handling
 * first each time. Load errors are reported only when they belong to the main frame; failures of
 * images, scripts or other subresources go to super alone.
 */
package app.webview2

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands the page's start, finish and main-frame load errors to the listener.
 */
class ErrorPageClient(
    @JvmField val loadModel: Int,
    private val listener: WebPageListener
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            // A null error or description leaves the exception message null.
            listener.onError(Exception(error?.description?.toString()))
        }
    }
}
