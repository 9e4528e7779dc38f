/*
 * Shared WebView set-up for the shell's clients: configure turns on JavaScript and DOM storage,
 * turns off file access, fits pages to a wide overview viewport and returns itself for chaining.
 */
package web.shell;

import android.webkit.WebSettings;
import android.webkit.WebView;

// Settings applied to each page the shell creates.
public abstract class WebClientBase implements WebConfigurator {

    public abstract void setWebEventListener(WebEventListener webEventListener);

    public WebConfigurator configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        return this;
    }
}
