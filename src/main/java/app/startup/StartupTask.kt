/*
 * run hands the listener's onSuccess and onFailure, as method references, to
 * AdStrategyFetcher.fetchStrategy.
 */
package app.startup

import ad.strategy.AdStrategyFetcher
import app.listener.ResultListener

/**
 * 启动任务：拉取广告策略
 */
object StartupTask {
    fun run(listener: ResultListener) {
        AdStrategyFetcher.fetchStrategy(listener::onSuccess, listener::onFailure)
    }
}
