/*
 * All four functions return the same coil ImageLoader, taken from the context's imageLoader
 * extension. @JvmStatic lets Java call them as static methods.
 */
package SdkRegistry

import android.content.Context
import coil.ImageLoader
import coil.imageLoader

/** The app's image loader (coil's, as the Application supplies it). */
object ImageLoaderFactory {
    @JvmStatic fun getImageLoader(context: Context): ImageLoader = context.imageLoader
    @JvmStatic fun imageLoader(context: Context): ImageLoader = context.imageLoader
    @JvmStatic fun forContext(context: Context): ImageLoader = context.imageLoader

    @JvmStatic fun loaderFor(context: Context): ImageLoader = context.imageLoader
}
