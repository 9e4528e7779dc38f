/*
 * Startup hooks taking an Application, plus one that builds an animation result from a Context.
 */
package app.config

interface AppInitializer {
    fun buildConfig(context: android.content.Context): app.animation.AnimationBuilderResult
    fun init(application: android.app.Application)
    fun start(application: android.app.Application)
}
