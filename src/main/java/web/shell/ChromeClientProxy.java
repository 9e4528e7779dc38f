/*
 * Passes each WebView chrome callback listed here, from JavaScript dialogs and console logs to
 * permission prompts, file choosers, resource loads and SSL errors, unchanged to the object
 * returned by the inherited delegate(). It returns nothing of its own. The class holds no fields,
 * so all behaviour and state live in that delegate.
 */
package web.shell;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.b.w.mobile.common.agentweb.WebAgent;

// Forwards every callback to the delegate.
public class ChromeClientProxy extends ChromeClientBase {

   /**
    * Builds a new proxy on each call and exposes it only as ChromeClientBase, so callers never
    * depend on the proxy type.
    */
   public static ChromeClientBase create(){
       return new ChromeClientProxy();
   }

    @Override
    public void attachAgent(WebAgent agent, Activity activity) {
        delegate().attachAgent(agent, activity);
    }

    @Override
    public void release() {
        delegate().release();
    }

    @Override
    public void handleJsMessage(String message, Handler.Callback callback) {
        delegate().handleJsMessage(message, callback);
    }

    @Override
    public void onJsAlertCall(WebView webView, String url, String message) {
        delegate().onJsAlertCall(webView, url, message);
    }

    @Override
    public void onJsConfirm(WebView webView, String url, String message, JsResult result) {
        // The delegate must call confirm or cancel on the JsResult, because WebView keeps the
        // page's dialog pending until one of them is called.
        delegate().onJsConfirm(webView, url, message, result);
    }

    @Override
    public void onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // Likewise the delegate must confirm the JsPromptResult, with or without a value, or
        // cancel it.
        delegate().onJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public void onPageChanged(String url) {
        delegate().onPageChanged(url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        delegate().onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onLoadResource(WebView webView, String url, Handler.Callback callback) {
        delegate().onLoadResource(webView, url, callback);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The delegate must grant or deny the PermissionRequest for the page to get an answer.
        delegate().onPermissionRequest(request);
    }

    @Override
    public void onPermissionsResult(String[] permissions, String action, String origin) {
        delegate().onPermissionsResult(permissions, action, origin);
    }

    @Override
    public void onFileChooser(WebView webView, String acceptType, String[] acceptTypes, Handler.Callback callback) {
        delegate().onFileChooser(webView, acceptType, acceptTypes, callback);
    }

    @Override
    public void onHideCustomView() {
        delegate().onHideCustomView();
    }

    @Override
    public void onJsLog(String tag, String message) {
        delegate().onJsLog(tag, message);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Whether the load proceeds or is cancelled is left to how the delegate uses the
        // SslErrorHandler.
        delegate().onReceivedSslError(webView, handler, error);
    }
}
