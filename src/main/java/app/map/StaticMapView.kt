package app.map

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.map2.LocationInfo
import app.map2.MapOptions
import com.app.mobile.ui.core.R
import com.b.w.mobile.ui.map.core.MapType
import com.b.w.mobile.ui.map.core.MapViewLifecycleWrapper
import kotlinx.coroutines.launch
import app.logging.Logger
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import screen.screenHeight
import screen.screenWidth
import strings.Strings
import java.io.IOException

class StaticMapView(private val activity: Activity, private val mapOption: MapOptions) :
    MapViewLifecycleWrapper() {
    private val baseUrl = Strings.decode("", "")
    private val requestValue = Strings.decode("", "")
    private var zoomLevel = 13 // 缩放级别
    private var imageView: ImageView? = null

    override fun getMapValue(): String {
        return Strings.decode("", "")
    }

    override fun getMapTypeValue(mapType: MapType): String {
        return Strings.decode("", "")
    }

    override fun getBackgroundColor(): Int {
        return Color.parseColor(Strings.decode("", ""))
    }

    override fun getMapText(): String {
        return Strings.decode("", "")
    }

    override fun onContextAttached(context: Context) {}

    override fun getZoomLevel(): Float {
        return this.zoomLevel.toFloat()
    }

    override fun isFollowingLocation(): Boolean {
        return false
    }

    override fun onMapTypeChanged(mapType: MapType) {

    }

    override fun onZoomChanged(zoomLevel: Float) {
       this.zoomLevel = 15
        loadMap()
    }

    override fun onLocationChanged(locationInfo: LocationInfo) {

    }

    // 构建静态地图直链接
    private fun buildStaticMapUrl(): HttpUrl.Builder {
        val h = activity.screenHeight().toDouble()
        val w = activity.screenWidth().toDouble() - activity.resources.getDimension(R.dimen.Jj2jjJjj266)
        val s = h.coerceAtLeast(w).let {
            if (it > 1024) {
                1024 / it // Scale factor to fit max size condition
            } else {
                1.0 // No scaling, original dimensions are within the limit
            }
        }
        return baseUrl.toHttpUrl().newBuilder()
            .addQueryParameter(Strings.decode("", ""), (h * s).toInt().toString())
            .addQueryParameter(Strings.decode("", ""), (w * s).toInt().toString())
            .addQueryParameter(Strings.decode("", ""), Strings.decode("", ""))
            .addQueryParameter(Strings.decode("", ""), Strings.decode("", ""))
            .addQueryParameter(Strings.decode("", ""), requestValue)
    }

    // 检查是否为PNG图像
    private fun isPngData(bytes: ByteArray): Boolean {
        // PNG file signature
        val pngSignature = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A)
        return bytes.size >= 8 && bytes.sliceArray(0..7).contentEquals(pngSignature)
    }

    private fun loadMap() {
        val client = okhttp3.OkHttpClient()
        val request = Request.Builder()
            .url(buildStaticMapUrl().addQueryParameter(Strings.decode("", ""), zoomLevel.toString())
                .addQueryParameter(Strings.decode("", ""), MapProvider.getInstance().currentValue.run { "$latitude,$longitude" })
                .build()
            )
            .header(Strings.decode("", ""), Strings.decode("", ""))
            .header(Strings.decode("", ""), requestValue)
            .get()
            .build()
        Logger.log(Strings.decode("", "") + request.url.toUrl())
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Logger.logError(e)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val bytes = response.body?.bytes() ?: return
                if (isPngData(bytes)) {
                    imageView?.apply {
                        val loader = BByy567yy6y.A266Aq6qqqq_2.A336jj7jjAj(context)
                        val builder = BmmmBmm1455.A7nnnnA956n_2.A188uAuu5uu_2(context)
                        builder.A336jj7jjAj_4 = bytes
                        loader.A336jj7jjAj(builder.Bc8267cBccc(this).A668oAoooo1())
                    }
                } else {
                    String(bytes).also { Logger.log(it) }
                }
            }
        })
    }

    override fun moveToLocation(locationInfo: LocationInfo, zoomLevel: Float) {
      this.zoomLevel = 15
        loadMap()
    }

    override fun getView(): View {
        if (imageView == null) {
            imageView = ImageView(activity).apply {
                isClickable = true
                id = View.generateViewId()
            }
        }
        return imageView!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册观察者当前位置更新
        lifecycleScope.launch {
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                MapProvider.getInstance().locationFlow.collect {
                    it?.let {
                        loadMap()
                    }
                }
            }
        }
    }
}
