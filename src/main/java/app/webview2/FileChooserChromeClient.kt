/*
 * Connects a WebView's page events to the app. Each received title goes to an optional listener.
 * File-chooser requests open a picture picker limited to one item with the camera entry hidden.
 * The chosen item's path, or null on cancel, goes back through the page's callback.
 */
package app.webview2

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.network.GlideImageLoader
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import web.shell.BaseWebChromeClient

class FileChooserChromeClient(
    private val pageListener: WebPageListener? = null,
    private val activity: FragmentActivity,
) : BaseWebChromeClient() {
    /**
     * Runs the base handler first, then passes the title, which may be null, to the listener when
     * one was supplied.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        pageListener?.onTitleReceived(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        // 单选一个文件,结果回传给 WebView
        val request = PictureSelectionModel(PictureSelector.create(activity), 1)
        request.setImageEngine(GlideImageLoader())
        val single = request.setMaxSelectNum(1)
        single.isDisplayCamera(false)
        // The picker reports asynchronously, so filePathCallback is answered later from onResult
        // or onCancel.
        single.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val media = result?.get(0)
                media?.apply {
                    // Parses the media path string into a Uri and wraps it in a one-element array,
                    // the shape the WebView callback takes.
                    filePathCallback?.onReceiveValue(arrayOf(Uri.parse(path)))
                }
            }

            // Passing null tells the WebView that no file was chosen.
            override fun onCancel() {
                // 取消
                filePathCallback?.onReceiveValue(null)
            }
        })
        // Returning true tells the WebView that this client handles the request and will call
        // filePathCallback itself.
        return true
    }
}
