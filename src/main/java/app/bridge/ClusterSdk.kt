/*
 * Static entry point that forwards initialization and strategy updates to the conduct from
 * AppConductProxy and registers or looks up workshops by platform code in AdWorkshopRegistry.
 */
package app.bridge

import android.app.Application
import app.ads2.AdProvider
import app.ads2.AdWorkshopRegistry
import content.BaseInitializer

/**
 *  初始化SDK
 */
object ClusterSdk {

    var initialized = false

    @JvmStatic
    fun init(application: Application, clusterConfig: GatherConfig) {
        // Only the first call proceeds; the flag is set before delegating, so if that init throws,
        // later calls still return here.
        if (initialized) {
            return
        }
        initialized = true
        AppConductProxy.getConduct().init(application, clusterConfig)
    }

    @JvmStatic
    fun setStrategy(strategy: String) {
        // Forwarded without checking initialized.
        AppConductProxy.getConduct().setStrategy(strategy)
    }


    /**
     * 注册内容Workshop
     */
    fun addContentWorkshop(platform: Int, contentWorkshop: BaseInitializer) {
        AdWorkshopRegistry.registerContentWorkshop(platform, contentWorkshop)
    }

    /**
     * 注册广告Provider
     */
    fun addAdWorkshop(platform: Int, adWorkshop: AdProvider) {
        AdWorkshopRegistry.registerAdWorkshop(platform, adWorkshop)
    }

    /**
     * 获得注册的广告Provider
     */
    fun getAdWorkshop(platform: Int): AdProvider? = AdWorkshopRegistry.getAdWorkshop(platform)
}
