/*
 * Declares the bridge contract for initializing with an application and a configuration, and for
 * setting a strategy.
 */
package app.bridge

import android.app.Application

/**
 * 对外桥接接口。
 */
interface AppConduct {
    fun init(application: Application, clusterConfig: GatherConfig)

    /**
     * 设置策略。
     */
    fun setStrategy(strategy: String)
}
