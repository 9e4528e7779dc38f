package app.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.network.GlideImageLoader
import app.webview2.WebPageListener
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import picker.MediaPickRequest
import picker.MediaPicker
import pickresult.ResultListener
import web.shell.BaseWebChromeClient

class FileChooserChromeClient(
    private val listener: WebPageListener? = null,
    private val activity: FragmentActivity
) : BaseWebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onTitleReceived(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Single-selection picker; the chosen file's path is handed back to the page
        val selector = MediaPicker.from(activity)
        val request = MediaPickRequest(selector, 1)
        PictureSelectionConfig.Buu369u6Buu = GlideImageLoader()
        val singleRequest = request.selectionMode(1)
        singleRequest.config.cameraEnabled = false
        singleRequest.forResult(FilePickedCallback(filePathCallback))
        return true
    }

    class FilePickedCallback(private val callback: ValueCallback<Array<Uri>>?) :
        ResultListener<LocalMedia> {
        override fun onResult(list: ArrayList<LocalMedia>?) {
            val media = list?.get(0)
            media?.let {
                callback?.onReceiveValue(arrayOf(Uri.parse(it.A6Amm996mmm())))
            }
        }

        override fun onCancel() {}
    }
}
