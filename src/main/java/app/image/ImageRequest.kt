/*
 * Wraps coil's ImageRequest.Builder. The options forward straight to coil while the data is held
 * aside. build sets that data last and returns coil's request, which still has to be enqueued by
 * the caller.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation

/** Builds a coil request from the fields the app sets: `data` (or `resId`), a target view, and options. */
object ImageRequest {

    open class Builder(context: Context) {
        private val builder = coil.request.ImageRequest.Builder(context)
        var data: Any? = null
        /**
         * A view of data: setting it replaces data with the Int, and reading it gives 0 when data
         * holds anything other than an Int.
         */
        var resId: Int
            get() = data as? Int ?: 0
            set(value) { data = value }

        fun target(view: ImageView) = apply { builder.target(view) }
        fun into(view: ImageView) = target(view)
        fun transformations(vararg transformations: Transformation) = apply { builder.transformations(*transformations) }
        fun size(width: Int, height: Int) = apply { builder.size(width, height) }
        fun placeholder(resId: Int) = apply { builder.placeholder(resId) }
        fun allowHardware(enable: Boolean) = apply { builder.allowHardware(enable) }
        fun build(): coil.request.ImageRequest = builder.data(data).build()
    }

    class ImageRequestBuilder(context: Context) : Builder(context)
}
