/*
 * Hosts a web page inside the binding's container and passes page events on to an optional
 * listener. newInstance stores the URL, load mode and optional HTML bytes in the arguments.
 * setupViews reads them back, builds the web component with its clients and extra params, then
 * loads either the bytes or the URL and keeps the result in pageLoader. Pause, resume and destroy
 * reach the loader's client proxy only after setupViews has set pageLoader, and subclasses can
 * supply the URL and params.
 */
package app.webview2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.config.BaseBindingFragment
import app.databinding.WebPageBinding
import web.shell.WebEventListener
import strings.StringDecoder

open class WebPageFragment : BaseBindingFragment<WebPageBinding>(), WebPageListener {

    companion object {

        /**
         * [byteArray] 不为空时以其中的 HTML 数据打开离线页面
         */
        @JvmStatic
        fun newInstance(
            url: String,
            loadModel: Int = 0,
            byteArray: ByteArray? = null
        ): WebPageFragment = WebPageFragment().apply {
            // Arguments are kept across fragment recreation, so setupViews can read these values
            // again after a restore.
            arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), url)
                putInt(StringDecoder.decode("", ""), loadModel)
                // A null array is stored as is, which makes setupViews load the URL instead of
                // offline data.
                putByteArray(StringDecoder.decode("", ""), byteArray)
            }
        }
    }



    lateinit var pageLoader: WebEventListener

    var listener: WebPageListener? = null

    override fun onPageFinished(url: String?) {
        // Events that arrive while the fragment is not resumed are dropped, not queued, and the
        // same holds for the three callbacks below.
        if (isResumed) listener?.onPageFinished(url)
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) listener?.onPageStarted(url)
    }

    override fun onError(e: Exception) {
        if (isResumed) listener?.onError(e)
    }

    override fun onTitleReceived(title: String?) {
        if (isResumed) listener?.onTitleReceived(title)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")


    @CallSuper
    override fun setupViews() {
        // A non-null getUrl() from a subclass takes precedence over the URL argument.
        val url = getUrl() ?: arguments?.getString(StringDecoder.decode("", ""))
        // Falls back to 0 when there are no arguments, and Bundle.getInt also returns 0 for an
        // absent key.
        val loadModel = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        val dataArray = arguments?.getByteArray(StringDecoder.decode("", ""))
        // The -1 values are MATCH_PARENT, so the web view fills the container.
        WebEventListener.from(this)
            .into(binding.webContainer, FrameLayout.LayoutParams(-1, -1))
            .build()
            .setChromeClient(
                FileChooserChromeClient(
                    this,
                    requireActivity()
                )
            )
            .setEventLogger(
                ErrorPageClient(
                    loadModel,
                    this
                )
            )
            .setErrorHandler(SilentWebViewClient())
            .setMode(WebEventListener.Mode.STRICT_CHECK).apply {
                // Params are added before loader().build(), and a null map adds nothing.
                getParams()?.run {
                    for ((k, v) in this) {
                        addParam(k, v)
                    }
                }
            }.loader().build().apply {
                //基于HTML文本数据打开内置离线页面
                pageLoader = if (dataArray != null) {
                    loadData(url, dataArray)
                } else {
                    // Used when no byte array was passed.
                    loadUrl(url)
                }
            }
    }

    fun putArgument(key: String, value: Any) {
        // Calls made before setupViews assigns pageLoader are ignored, not kept for later.
        if (::pageLoader.isInitialized) pageLoader.params.put(key, value)
    }

    open fun getParams(): Map<String, Any>? {
        return null
    }

    fun isPageReady(): Boolean {
        // Stays false until setupViews has run.
        return ::pageLoader.isInitialized && pageLoader.isReady
    }

    fun setWebPageListener(webPageListener: WebPageListener) {
        listener = webPageListener
    }

    open fun getUrl(): String? {
        return null
    }

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebPageBinding.inflate(inflater, container, false)

    override fun onDestroy() {
        super.onDestroy()
        if (::pageLoader.isInitialized) pageLoader.clientProxy.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (::pageLoader.isInitialized) pageLoader.clientProxy.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::pageLoader.isInitialized) pageLoader.clientProxy.onResume()
    }

}
