/*
 * Resolves a string resource id to its text through the application context obtained from the
 * aliased holder.
 */
package app.config

import app.bridge.AppContextHolder as ActivityRouter

object ConfigStringLookup {
    const val MAX_CONFIG_ID = 10_000

    /** 按字符串资源 id 读取配置字符串。 */
    fun getConfigString(configId: Int): String {
        return ActivityRouter.getApplication().requireContext().getString(configId)
    }
}
