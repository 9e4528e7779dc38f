/*
 * Builds and owns one shell page through a staged chain: from(fragment) and into(parent, params)
 * fill a Builder, build() gives a Config for clients, mode and JS objects, and loader().build()
 * runs the constructor. The constructor creates the WebView from the fragment's activity, builds a
 * WebAgent from the activity and the WebView, installs the clients, adds the queued JS objects and
 * puts the agent, not the bare WebView, into the parent. Every page start and main-frame error
 * passes first through the controller, then to the caller's WebViewClient. The host drives resume,
 * pause and teardown through getClientProxy(), and Params can add JS objects later.
 */
package web.shell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.b.w.mobile.common.agentweb.WebAgent;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

// One page of the shell: a WebView in its frame, with the clients, the JS objects and the lifecycle of its fragment.
public class WebEventListener {

    /**
     * DEFAULT_CHECK always adds JS objects; STRICT_CHECK adds them only on API 17 and up, as
     * Params.put decides.
     */
    public enum Mode { DEFAULT_CHECK, STRICT_CHECK }

    public static Builder from(Fragment fragment) {
        return new Builder(fragment);
    }

    /**
     * First stage: holds the fragment whose activity creates the WebView and the parent the page
     * joins; into() must run before the page is built, because the constructor adds to that
     * parent.
     */
    public static final class Builder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder into(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Passes this builder on whole, so the constructor later reads fragment, parent and layout
         * params from it.
         */
        public Config build() {
            return new Config(this);
        }
    }

    /**
     * Second stage: optional clients, error controller, mode and JS objects; anything left unset
     * falls back to a default in the constructor.
     */
    public static final class Config {
        private final Builder builder;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private ChromeClientBase errorHandler;
        private Mode mode = Mode.DEFAULT_CHECK;
        /**
         * Keeps insertion order, so objects are added in the order given; a repeated name keeps
         * its first position but takes the last value.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();

        Config(Builder builder) {
            this.builder = builder;
        }

        public Config setChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        /**
         * The client given here ends up wrapped by PageClient, which calls it after the
         * controller's own handling.
         */
        public Config setEventLogger(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * When this stays null, the constructor uses ChromeClientProxy.create() instead.
         */
        public Config setErrorHandler(ChromeClientBase errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public Config setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        // Adds a JS object to the page under the given name.
        public Config addParam(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Loader loader() {
            return new Loader(this);
        }
    }

    public static final class Loader {
        private final Config config;

        Loader(Config config) {
            this.config = config;
        }

        public WebEventListener build() {
            return new WebEventListener(config);
        }
    }

    /**
     * Adds JS objects to the live WebView; it reads the page's mode and WebView, so it only works
     * on a constructed page.
     */
    public final class Params {
        @SuppressLint("JavascriptInterface")
        public Params put(String name, Object value) {
            // Adds unless the mode is STRICT_CHECK on an API below 17: DEFAULT_CHECK on API 16
            // adds, STRICT_CHECK on API 16 skips without any signal, STRICT_CHECK on API 17 adds.
            if (mode != Mode.STRICT_CHECK || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.addJavascriptInterface(value, name);
            }
            return this;
        }
    }

    /**
     * Forwards the fragment's lifecycle to the WebView; onDestroy is meant to run once, after
     * which the page is not used again.
     */
    public final class PageLifecycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        /**
         * Releases the controller first, takes the agent out of its parent if it still has one,
         * and destroys the WebView last, once it has left the view tree.
         */
        public void onDestroy() {
            controller.release();
            ViewGroup parent = (ViewGroup) agent.getParent();
            if (parent != null) {
                parent.removeView(agent);
            }
            webView.destroy();
        }
    }

    private final WebView webView;
    private final WebAgent agent;
    private final ChromeClientBase controller;
    private final Mode mode;
    /**
     * The same instance is returned by getParams().
     */
    public final Params params = new Params();
    private final PageLifecycle clientProxy = new PageLifecycle();

    WebEventListener(Config config) {
        Fragment fragment = config.builder.fragment;
        // requireActivity throws when the fragment is not attached, so a page can only be built
        // from an attached fragment.
        Activity activity = fragment.requireActivity();
        // Set before the params loop below, which reads it through Params.put.
        mode = config.mode;
        webView = new WebView(activity);
        agent = new WebAgent(activity, webView);
        // Attached to the agent before any client is installed, so it is ready when PageClient
        // calls it on the first page start.
        controller = config.errorHandler != null ? config.errorHandler : ChromeClientProxy.create();
        controller.attachAgent(agent, activity);
        Nullable2 settings = new Nullable2();
        settings.configure(webView);
        settings.setWebEventListener(this);
        // With no chrome client given, the WebView keeps the chrome client it already has.
        if (config.chromeClient != null) {
            webView.setWebChromeClient(config.chromeClient);
        }
        // Always installs PageClient, wrapping a plain WebViewClient when none was given, so the
        // controller sees every page start and main-frame error.
        webView.setWebViewClient(new PageClient(config.webViewClient != null ? config.webViewClient : new WebViewClient()));
        // Queued objects go through Params.put, so the mode check applies to them as well.
        for (Map.Entry<String, Object> entry : config.params.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        config.builder.parent.addView(agent, config.builder.layoutParams);
    }

    public WebEventListener loadUrl(String url) {
        webView.loadUrl(url);
        return this;
    }

    // Opens the HTML text in data as the page, with url as its base.
    public WebEventListener loadData(String url, byte[] data) {
        // Decodes the bytes as UTF-8 to match the declared encoding; the null history URL leaves
        // that entry to the WebView's default.
        webView.loadDataWithBaseURL(url, new String(data, StandardCharsets.UTF_8), "text/html", "utf-8", null);
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public Params getParams() {
        return params;
    }

    public PageLifecycle getClientProxy() {
        return clientProxy;
    }

    /**
     * Only asks; isReady() below is the method that actually navigates back.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    // Steps back in the page's history when it can; true when it did.
    public boolean isReady() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Wrapper around the caller's client: controller hooks run first, then the wrapped client;
     * methods not overridden here get WebViewClient's own defaults, not the wrapped client's.
     */
    private final class PageClient extends WebViewClient {
        private final WebViewClient client;

        PageClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Navigation decisions belong entirely to the wrapped client.
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            controller.onPageChanged(url);
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures reach the controller; a failed image or script request goes
            // to the wrapped client alone.
            if (request.isForMainFrame()) {
                // The description becomes a String through String.valueOf, and the URL is the
                // failed request's, not the view's current one.
                controller.onLoadError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
            client.onReceivedError(view, request, error);
        }
    }
}
