/*
 * Hosts a web page in a binding fragment: setupViews builds the web controller with its chrome,
 * logging and error clients, hands itself to ErrorPageClient with pageId, registers a
 * UserInfoBridge and loads a decoded URL. The fragment forwards its own pause, resume and destroy
 * to the controller's client proxy, and relays page callbacks to an optional external listener
 * only while resumed. Because webController is set only at the end of setupViews, every other
 * member checks isInitialized first.
 */
package app.webview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.config.BaseBindingFragment
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.databinding.WebBinding
import app.webview2.ErrorPageClient
import app.webview2.SilentWebViewClient
import app.webview2.WebPageListener
import strings.StringDecoder
import web.shell.WebEventListener

open class WebFragment : BaseBindingFragment<WebBinding>(), WebPageListener {
    // 网页控制器，在 setupViews 中创建
    lateinit var webController: WebEventListener

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    @CallSuper
    override fun setupViews() {
        val args = this.arguments
        // Missing arguments or a missing key both give pageId 0.
        val pageId = args?.getInt(StringDecoder.decode("", "")) ?: 0

        val controller = WebEventListener.from(this)
            .into(binding.webContainer, FrameLayout.LayoutParams(-1, -1))
            .build()

        val builder = controller
            .setChromeClient(FileChooserChromeClient(this, requireActivity()))
            .setEventLogger(ErrorPageClient(pageId, this))
            .setErrorHandler(SilentWebViewClient())
            .setMode(WebEventListener.Mode.STRICT_CHECK)
        builder.addParam(
            StringDecoder.decode(
                "",
                ""
            ), UserInfoBridge()
        )
        // Assigned last, so if any builder step throws, webController stays uninitialized and the
        // guarded members below do nothing.
        webController = builder.loader().build().loadUrl(StringDecoder.decode("", ""))
    }

    // 外部设置的网页回调监听
    private var listener: WebPageListener? = null

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    fun putParam(key: String, value: Any) {
        // Params put before setupViews finishes are dropped, not queued.
        if (::webController.isInitialized) {
            webController.params.put(key, value)
        }
    }

    fun canGoBack(): Boolean {
        // Returns false until the controller exists.
        return ::webController.isInitialized && webController.canGoBack()
    }

    fun setWebPageListener(webPageListener: WebPageListener) {
        listener = webPageListener
    }

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebBinding {
        return WebBinding.inflate(inflater, container, false)
    }

    // 网页回调：仅在页面处于前台时转发给外部监听
    override fun onError(e: Exception) {
        // Callbacks arriving while paused or stopped are discarded, not deferred.
        if (isResumed()) {
            listener?.onError(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // super runs first, then the proxy is torn down; if setupViews never completed there is
        // nothing to release.
        if (::webController.isInitialized) {
            webController.clientProxy.onDestroy()
        }
    }

    override fun onPageStarted(url: String?) {
        if (!isResumed()) {
            return
        }
        listener?.onPageStarted(url)
    }

    override fun onTitleReceived(title: String?) {
        if (!isResumed()) {
            return
        }
        listener?.onTitleReceived(title)
    }

    override fun onPageFinished(url: String?) {
        if (!isResumed()) {
            return
        }
        listener?.onPageFinished(url)
    }

    override fun onPause() {
        super.onPause()
        if (::webController.isInitialized) {
            webController.clientProxy.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::webController.isInitialized) {
            webController.clientProxy.onResume()
        }
    }
}
