/* Stand-in for the AgentWeb library's web parent layout (AgentWeb is served by no registry): the frame that holds the page. */
package com.b.w.mobile.common.agentweb;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebAgent extends FrameLayout {
    private final WebView webView;

    public WebAgent(Context context, WebView webView) {
        super(context);
        this.webView = webView;
        addView(webView, new LayoutParams(-1, -1));
    }

    public WebView getWebView() {
        return webView;
    }
}
