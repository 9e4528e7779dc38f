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
import app.context.AppUtils
import coil.imageLoader
import coil.request.ImageRequest
import strings.Strings
import java.io.IOException

/**
 * Shows a static map image for the current MapProvider point in one lazily created ImageView. Each
 * load is an HTTP GET whose PNG response is handed to Coil; the lifecycle hooks and the zoom
 * setters are what trigger loads.
 */
class StaticMapView(private val activity: Activity, private val mapOption: MapOptions) :
    MapViewLifecycleWrapper() {
    private val baseUrl = Strings.decode("", "")
    private val requestValue = Strings.decode("", "")
    /**
     * Starts at 13 and is sent as a query parameter by loadMap. zoomLevel reports it as a Float.
     */
    private var zoom = 13 // 缩放级别
    /**
     * Stays null until view is first read. Responses that arrive before then are dropped, because
     * onResponse only acts through imageView?.
     */
    private var imageView: ImageView? = null

    override val locationText: String
        get() = Strings.decode("", "")

    override fun getMapTypeName(mapType: MapType): String {
        return Strings.decode("", "")
    }

    override val textColor: Int
        get() = Color.parseColor(Strings.decode("", ""))

    override val snippet: String
        get() = Strings.decode("", "")

    override fun initMap(context: Context) {}

    override val zoomLevel: Float
        get() = this.zoom.toFloat()

    override val isTrafficEnabled: Boolean
        get() = false

    override fun setMapType(mapType: MapType) {

    }

    override fun setZoomLevel(zoomLevel: Float) {
       this.zoom = 15
        loadMap()
    }

    override fun moveToLocation(locationInfo: LocationInfo) {

    }

    // 构建静态地图直链接
    private fun buildStaticMapUrl(): HttpUrl.Builder {
        // The requested size comes from the screen height and from the screen width minus a
        // dimension resource.
        val h = AppUtils.getScreenHeight(activity).toDouble()
        val w = AppUtils.getScreenWidth(activity).toDouble() - activity.resources.getDimension(R.dimen.Jj2jjJjj266)
        // Scales both sides by the same factor so the larger one is at most 1024. For example,
        // h=2048 and w=1000 give s=0.5, which produces parameters 1024 and 500.
        val s = h.coerceAtLeast(w).let {
            if (it > 1024) {
                1024 / it // Scale factor to fit max size condition
            } else {
                1.0 // No scaling, original dimensions are within the limit
            }
        }
        // Returns the unbuilt builder so loadMap can append zoom and position before calling
        // build.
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
        // Bodies shorter than 8 bytes are never treated as PNG.
        return bytes.size >= 8 && bytes.sliceArray(0..7).contentEquals(pngSignature)
    }

    private fun loadMap() {
        // Each load creates its own client, so overlapping loads run independently and whichever
        // finishes last sets the image.
        val client = okhttp3.OkHttpClient()
        val request = Request.Builder()
            .url(buildStaticMapUrl().addQueryParameter(Strings.decode("", ""), zoom.toString())
                .addQueryParameter(Strings.decode("", ""), MapProvider.instance.point.run { "$latitude,$longitude" })
                .build()
            )
            .header(Strings.decode("", ""), Strings.decode("", ""))
            .header(Strings.decode("", ""), requestValue)
            .get()
            .build()
        Logger.log(Strings.decode("", "") + request.url.toUrl())
        // The call is asynchronous and both callbacks run on an OkHttp thread. Coil's enqueue then
        // delivers the image to the target.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Logger.logError(e)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // bytes() reads the whole body into memory. A null body ends the callback without
                // logging anything.
                val bytes = response.body?.bytes() ?: return
                if (isPngData(bytes)) {
                    imageView?.apply {
                        val loader = context.imageLoader
                        loader.enqueue(ImageRequest.Builder(context).data(bytes).target(this).build())
                    }
                } else {
                    // A body that is not PNG, such as an error message, is only logged as text and
                    // the image is left unchanged.
                    String(bytes).also { Logger.log(it) }
                }
            }
        })
    }

    override fun moveToLocationWithZoom(locationInfo: LocationInfo, zoomLevel: Float) {
      this.zoom = 15
        loadMap()
    }

    override val view: View get() {
        // The view is created on first access and the same instance is returned every time after
        // that.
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
            // Collection runs only while the lifecycle is RESUMED. It is cancelled on pause and
            // restarted on resume, so a resume with a current value triggers a fresh load.
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                MapProvider.instance.stateFlow.collect {
                    // Null emissions are skipped. Any non-null one triggers loadMap, which reads
                    // the position from MapProvider.instance.point rather than from the emitted
                    // value.
                    it?.let {
                        loadMap()
                    }
                }
            }
        }
    }
}
