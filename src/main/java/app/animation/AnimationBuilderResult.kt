/*
 * The builder collects an optional decoder registry and a crossfade flag, then wraps the built
 * loader.
 */
package app.animation

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.Decoder
import coil.request.ImageRequest

/** An image loader built with the app's decoders; [play] runs a request on it. */
class AnimationBuilderResult(loader: ImageLoader) : ImageLoader by loader {

    /**
     * Runs asynchronously; the returned Disposable can cancel it.
     */
    fun play(request: ImageRequest) = enqueue(request)

    class Builder(context: Context) {
        private val builder = ImageLoader.Builder(context)
        var animation: ComponentRegistry? = null
        // Another name for animation, reading and writing the same field.
        var animationBuilder: ComponentRegistry?
            get() = animation
            set(value) { animation = value }

        fun setEnabled(enabled: Boolean) = apply { builder.crossfade(enabled) }

        // Without a registry, the loader keeps its default components.
        fun build() = AnimationBuilderResult(builder.apply { animation?.let { components(it) } }.build())
    }
}

/** The decoders an [AnimationBuilderResult] uses. */
object AnimationBuilder {
    class Builder {
        private val registry = ComponentRegistry.Builder()
        /**
         * Both setters add a decoder; Coil tries decoders in the order added.
         */
        fun setConfig(factory: Decoder.Factory) = apply { registry.add(factory) }
        fun setNavigateTask(factory: Decoder.Factory) = setConfig(factory)
        fun build(): ComponentRegistry = registry.build()
    }
}
