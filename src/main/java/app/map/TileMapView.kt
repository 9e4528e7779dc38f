/*
 * Renders a map as one static image. The view is a single ImageView. Each reload turns the shared
 * MapProvider point into a Web Mercator tile index at the current zoom, downloads the surrounding
 * tiles through Coil on the IO dispatcher, paints them onto one bitmap and loads that into the
 * ImageView. Reloads are triggered by non-null state-flow emissions while resumed and by the
 * zoom-setting overrides. The zoom field is read when tile URLs are built, so it must be set
 * before loadCenterTile runs.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.BaseSearchActivity
import app.map2.LocationInfo
import app.map2.MapOptions
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.b.w.mobile.ui.map.core.MapType
import com.b.w.mobile.ui.map.core.MapViewLifecycleWrapper
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.tan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import strings.Strings

class TileMapView(
    val activity: Activity,
    val mapOption: MapOptions
) : MapViewLifecycleWrapper() {

    val tileUrl = Strings.useTitle("", "")

    /**
     * Shared by the tile math and the URL path; zoomLevel reports it back as a Float.
     */
    var zoom: Int = 14
    var imageView: ImageView? = null

    /**
     * Created on first access and reused after that; until then imageView stays null and
     * loadCenterTile's final load does nothing.
     */
    override val view: View
        get() {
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
        lifecycleScope.launch {
            // Collection runs only while this wrapper's own registry is RESUMED, is cancelled when
            // it drops below that and restarts on the next resume, so every non-null emission seen
            // while resumed reloads the image.
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                MapProvider.instance.stateFlow.collect {
                    it?.let {
                        loadCenterTile()
                    }
                }
            }
        }
    }

    override fun setZoomLevel(zoomLevel: Float) {
        this.zoom = 16
        loadCenterTile()
    }

    override fun moveToLocation(locationInfo: LocationInfo) {

    }

    override fun setMapType(mapType: MapType) {
    }

    /**
     * Picks one of two strings by whether the host package name is in a one-element set; snippet
     * and getMapTypeName use the same test.
     */
    override val locationText: String
        get() = if (setOf(Strings.useTitle("", "")).contains(activity.packageName))
            Strings.useTitle("", "")
        else
            Strings.useTitle("", "")

    override val isTrafficEnabled: Boolean
        get() = false

    override val textColor: Int
        get() = Color.parseColor(Strings.useTitle("", ""))

    override val snippet: String
        get() = if (setOf(Strings.useTitle("", "")).contains(activity.packageName))
            Strings.useTitle("", "")
        else
            Strings.useTitle("", "")

    override fun getMapTypeName(mapType: MapType): String {
        return if (setOf(Strings.useTitle("", "")).contains(activity.packageName))
            Strings.useTitle("", "")
        else
            Strings.useTitle("", "")
    }

    override val zoomLevel: Float
        get() = zoom.toFloat()

    override fun initMap(context: Context) {
    }

    override fun moveToLocationWithZoom(locationInfo: LocationInfo, zoomLevel: Float) {
        this.zoom = 16
        loadCenterTile()
    }

    // Web Mercator tile coordinates of a point at the given zoom
    fun latLonToTile(lat: Double, lon: Double, zoom: Int): Pair<Int, Int> {
        val latRad = Math.toRadians(lat)
        val n = (1 shl zoom).toDouble()

        // At zoom 14, n is 16384, so longitude 0 gives x = 0.5 * 16384 = 8192, and latitude 0
        // gives ln(1) = 0, so y = 0.5 * 16384 = 8192; toInt drops any fraction.
        val x = ((lon + 180.0) / 360.0 * n).toInt()
        val y = ((1.0 - ln(1 / cos(latRad) + tan(latRad)) / PI) / 2.0 * n).toInt()

        return x to y
    }

    fun loadCenterTile() {
        (activity as BaseSearchActivity).showSearch(Strings.useTitle("", ""))
        lifecycleScope.launch(Dispatchers.Main) { // launch on Main for final UI update
            val latitude = MapProvider.instance.point.latitude
            val longitude = MapProvider.instance.point.longitude
            val (x, y) = latLonToTile(latitude, longitude, zoom)
            val bitmap = stitchTiles(x, y)
            (activity as BaseSearchActivity).dismissPrimaryDialog()
            imageView?.load(bitmap)
        }
    }

    suspend fun fetchTile(tileX: Int, tileY: Int): Bitmap? {
        // Appends zoom, x and y as three path segments to the base URL; toHttpUrl throws if the
        // base is not a valid http or https URL.
        val url = tileUrl
            .toHttpUrl()
            .newBuilder()
            .addPathSegment("$zoom")
            .addPathSegment("$tileX")
            .addPathSegment("$tileY")
            .build()

        val lo = activity.imageLoader
        // Hardware bitmaps are turned off because stitchTiles draws these tiles onto a Canvas
        // backed by an ordinary bitmap.
        val result = lo.execute(
            ImageRequest
                .Builder(activity)
                .data(url)
                .allowHardware(false)
                .build()
        )
        // Any non-success result, such as a failed download, gives null rather than an exception.
        return (result as? SuccessResult)?.drawable?.toBitmap()
    }

    // Draws a 3 x 5 grid of 256 px tiles around the center tile
    suspend fun stitchTiles(centerX: Int, centerY: Int): Bitmap = withContext(Dispatchers.IO) {
        // 2304 / 3 = 768, which is 3 tiles wide, and 3840 / 3 = 1280, which is 5 tiles high,
        // matching the loop ranges.
        val width = 2304 / 3
        val height = 3840 / 3
        val tileSize = 256
        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        for (dx in -1..1) {
            for (dy in -2..2) {
                // Tiles are fetched one after another, fifteen requests in all; a null tile leaves
                // its cell transparent.
                val tile = fetchTile(centerX + dx, centerY + dy)
                tile?.let {
                    // dx = -1, dy = -2 lands at (0, 0), and dx = 1, dy = 2 lands at (512, 1024),
                    // the top-left corner of the last cell.
                    canvas.drawBitmap(
                        it,
                        (dx + 1).toFloat() * tileSize,
                        (dy + 2).toFloat() * tileSize,
                        paint
                    )
                }
            }
        }
        bitmap
    }
}
