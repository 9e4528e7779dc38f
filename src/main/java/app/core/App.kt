/*
 * Application entry point: onCreate stores this instance for the static getInstance accessor and
 * passes it to AppInitializer.init, Coil's image loader comes from the same initializer, and start
 * forwards to the initializer's start step at most once per process.
 */
package app.core

import android.app.Application
import app.config.ActivityTracker
import coil.ImageLoader
import coil.ImageLoaderFactory
import strings.AppInitializer

class App : Application(), ImageLoaderFactory {

    private val initializer = AppInitializer()

    /**
     * Set before initializer.start runs, so a second call to start returns at once; the field is
     * plain, with no locking.
     */
    private var started = false

    val notesActivityCount: Int
        get() = ActivityTracker.instance.activities.size

    override fun onCreate() {
        super.onCreate()
        instance = this
        initializer.init(this)
    }

    override fun newImageLoader(): ImageLoader = initializer.buildConfig(this)

    // Runs once the user has agreed to the privacy terms
    fun start() {
        if (started) return
        started = true
        initializer.start(this)
    }

    companion object {
        /**
         * lateinit, so calling getInstance before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
