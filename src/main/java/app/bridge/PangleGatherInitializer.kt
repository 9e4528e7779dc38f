/*
 * Implements AppConduct by storing the application and config in AppContextHolder during init,
 * then starting GatherEntry in setStrategy. init must run first, because setStrategy reads both
 * holder fields with !! and throws NullPointerException if either is still null.
 */
package app.bridge

import android.app.Application
import android.content.Context
import com.b.w.mobile.ad.parse.parser.GatherEntry

class PangleGatherInitializer : AppConduct {
    override fun init(application: Application, clusterConfig: GatherConfig) {
        AppContextHolder.appContext = application
        AppContextHolder.config = clusterConfig
        val icppves = clusterConfig.checkPanglePluginVersionExistingSwitch
        if (icppves != null) {
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(icppves)
        }
    }

    override fun setStrategy(strategy: String) {
        ClusterManager.instance.setStrategy(strategy)
        val context: Context = AppContextHolder.appContext!!
        val config: GatherConfig = AppContextHolder.config!!
        GatherEntry.init(context, config.isDebug)
    }
}
