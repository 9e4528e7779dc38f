/*
 * Implements PictureSelector's ImageEngine by turning each load call into one image request. Each
 * call checks the context with ActivityCompatHelper, fills an ImageRequestBuilder with the URL and
 * target view, and enqueues the built request on the loader from SdkRegistry.ImageLoaderFactory.
 * Album covers and grid thumbnails also force CENTER_CROP on the view, a fixed request size and
 * the library's placeholder drawable. Only covers add rounded corners. The pause and resume hooks
 * are empty, so this engine never pauses or resumes queued requests.
 */
package app.network

import app.image.ImageRequest.ImageRequestBuilder
import coil.transform.RoundedCornersTransformation as CornerTransformation
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

import android.content.Context
import android.widget.ImageView

/**
 * @description 图片加载实现
 */
class GlideImageLoader : ImageEngine {

    override fun resumeRequests(context: Context?) {
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // 检查未通过时直接不加载
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        val builder = ImageRequestBuilder(context)
        builder.data = url
        val request = builder
            .target(imageView)
            .build()

        SdkRegistry.ImageLoaderFactory.getImageLoader(context).enqueue(request)
    }

    override fun pauseRequests(context: Context?) {
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // 检查未通过时直接不加载
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val builder = ImageRequestBuilder(context)
        builder.data = url
        // Every corner gets an 8f radius, and covers are requested at 180 by 180, smaller than the
        // 270 by 270 used for grid cells.
        val request = builder
            .transformations(CornerTransformation(8f, 8f, 8f, 8f))
            .size(180, 180)
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()

        SdkRegistry.ImageLoaderFactory.getImageLoader(context).enqueue(request)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // 检查未通过时直接不加载
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val builder = ImageRequestBuilder(context)
        builder.data = url
        val request = builder
            .size(270, 270)
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()

        SdkRegistry.ImageLoaderFactory.getImageLoader(context).enqueue(request)
    }

    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // 检查未通过时直接不加载
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        // A null context skips everything after the validity check, so nothing is built or
        // enqueued.
        context?.let {
            val builder = ImageRequestBuilder(it)

            // A size is set only when both limits are positive; for example, maxWidth 0 with
            // maxHeight 500 leaves the size unset.
            if (maxWidth > 0 && maxHeight > 0) {
                builder.size(maxWidth, maxHeight)
            }

            // With a null imageView, neither data nor target is set, yet the request is still
            // built and enqueued.
            imageView?.let { view ->
                builder.data = url
                builder.target(view)
            }

            val request = builder.build()

            SdkRegistry.ImageLoaderFactory.getImageLoader(it).enqueue(request)
        }
    }
}
