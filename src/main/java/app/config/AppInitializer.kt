package app.config

interface AppInitializer {
    fun buildConfig(context: android.content.Context): SdkRegistry.AnimationBuilderResult
    fun init(application: android.app.Application)
    fun start(application: android.app.Application)
}
