package app.webview2

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.network.GlideImageLoader
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import listener.ResultListener
import picker.MediaPicker
import picker.MediaPickerRequest
import web.shell.BaseWebChromeClient

class FileChooserChromeClient(
    private val pageListener: IPageJudgementCallback? = null,
    private val activity: FragmentActivity,
) : BaseWebChromeClient() {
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
        val request = MediaPickerRequest(MediaPicker.from(activity), 1)
        PictureSelectionConfig.Buu369u6Buu = GlideImageLoader()
        val single = request.maxCount(1)
        single.config.ArrA518r5rr = false
        single.start(object : ResultListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val media = result?.get(0)
                media?.apply {
                    filePathCallback?.onReceiveValue(arrayOf(Uri.parse(A6Amm996mmm())))
                }
            }

            override fun onCancel() {
                // 取消
                activity.finish()
            }
        })
        return true
    }
}
