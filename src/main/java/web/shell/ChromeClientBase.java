/*
 * Default handlers for what a page asks of the user, meant to be subclassed. Alerts become toasts,
 * and confirms become dialogs when an activity is attached. Prompts, permission requests and SSL
 * errors are refused. attachAgent supplies the agent and activity and release drops them, so
 * confirms are cancelled after release.
 */
package web.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Toast;

import com.b.w.mobile.common.agentweb.WebAgent;

// What the page shows the user (JS dialogs, load errors, permission prompts); the plain behaviour stands here.
public abstract class ChromeClientBase {
    private ChromeClientBase delegate;
    protected WebAgent agent;
    protected Activity activity;

    /**
     * Created on first call as an empty subclass, so it always has these default behaviours
     * whatever a subclass overrides.
     */
    protected ChromeClientBase delegate() {
        if (delegate == null) {
            delegate = new ChromeClientBase() {};
        }
        return delegate;
    }

    public void attachAgent(WebAgent agent, Activity activity) {
        this.agent = agent;
        this.activity = activity;
    }

    public void release() {
        agent = null;
        activity = null;
    }

    // Called when the main frame fails to load.
    public void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        // Routes main-frame load failures to onReceivedError, so a subclass overrides one hook.
        onReceivedError(view, errorCode, description, failingUrl);
    }

    public void handleJsMessage(String message, Handler.Callback callback) {
    }

    public void onJsAlertCall(WebView webView, String url, String message) {
        Toast.makeText(webView.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void onJsConfirm(WebView webView, String url, String message, JsResult result) {
        // A dialog needs an activity, so with none attached the confirm is cancelled; the page
        // still gets an answer.
        if (activity == null) {
            result.cancel();
            return;
        }
        // OK confirms, and Cancel or a back press cancels, so every way out answers the JsResult.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (d, w) -> result.cancel())
                .setOnCancelListener(d -> result.cancel())
                .show();
    }

    public void onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts are always cancelled, so the page receives no input.
        result.cancel();
    }

    public void onPageChanged(String url) {
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    public void onLoadResource(WebView webView, String url, Handler.Callback callback) {
    }

    public void onPermissionRequest(PermissionRequest request) {
        // Every permission request is denied.
        request.deny();
    }

    public void onPermissionsResult(String[] permissions, String action, String origin) {
    }

    public void onFileChooser(WebView webView, String acceptType, String[] acceptTypes, Handler.Callback callback) {
    }

    public void onHideCustomView() {
    }

    public void onJsLog(String tag, String message) {
        Log.d(tag, message);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load rather than proceeding.
        handler.cancel();
    }
}
