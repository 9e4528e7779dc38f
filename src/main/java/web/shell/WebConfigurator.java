/*
 * Contract for attaching a download listener to a WebView, returning the configurator so calls can
 * chain.
 */
package web.shell;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebConfigurator {
    WebConfigurator setDownloadListener(WebView webView, DownloadListener downloadListener);
}
