/*
 * Reports page titles to an optional listener and answers web file-input requests with a
 * single-item picker from PictureSelector. onShowFileChooser builds the request, loads thumbnails
 * through Glide and hides the camera entry. It then hands over a FilePickedCallback, which returns
 * the first picked item's path to the WebView as a one-element Uri array, or null on cancel.
 */
package app.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.network.GlideImageLoader
import app.webview2.WebPageListener
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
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
        val selector = PictureSelector.create(activity)
        val request = PictureSelectionModel(selector, 1)
        request.setImageEngine(GlideImageLoader())
        val singleRequest = request.setSelectionMode(1)
        singleRequest.isDisplayCamera(false)
        singleRequest.forResult(FilePickedCallback(filePathCallback))
        // Returning true tells the WebView that this client has taken filePathCallback and will
        // invoke it.
        return true
    }

    class FilePickedCallback(private val callback: ValueCallback<Array<Uri>>?) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(list: ArrayList<LocalMedia>?) {
            // Only the first item is read, which matches the single-selection request. When the
            // list or that item is null, the callback is not invoked.
            val media = list?.get(0)
            media?.let {
                callback?.onReceiveValue(arrayOf(Uri.parse(it.path)))
            }
        }

        override fun onCancel() {
            // Passing null tells the WebView the pick was cancelled, so the page can ask for a
            // file again later.
            callback?.onReceiveValue(null)
        }
    }
}
