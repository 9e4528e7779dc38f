/*
 * Forwards ad-object inspection calls to ParseBridge and writes settings into the shared
 * ParseConfig object. init sets the debug flag first, then starts ParserInitializer, and the two
 * setters store their values in ParseConfig without checking them. Every other method returns
 * ParseBridge's result unchanged.
 */
package com.b.w.mobile.ad.parse.parser

import parserinit.ParserInitializer
import parsebridge.ParseBridge
import parseconfig.ParseConfig
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import androidx.annotation.Keep
import java.lang.reflect.InvocationTargetException

@Keep
object GatherEntry {

    fun init(context: Context?, debug: Boolean) {
        // The flag is set before initialization, so it is already in place when
        // ParserInitializer.init runs.
        ParseConfig.debug = debug
        ParserInitializer.get().init(context)
    }

    /**
     * The exceptions are declared so that Java callers must handle these reflection failures. The
     * body adds no handling of its own.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gather(any: Any?): Map<*, *>? {
        return ParseBridge.gather(any)
    }

    fun gatherTTValue(any: Any?): Map<*, *>? = ParseBridge.gatherTTValue(any)

    fun getRequestId(any: Any?): String? = ParseBridge.getRequestId(any)

    fun getRealAdFromTopon(adInfo: ATAdInfo): Pair<Int, Any?>? = ParseBridge.getRealAdFromTopon(adInfo)

    fun setCheckPanglePluginVersionExistingSwitch(checkSwitch: ICheckPanglePluginVersionExistingSwitch?) {
        // Passing null replaces any switch stored earlier.
        ParseConfig.checkPanglePluginVersionExistingSwitch = checkSwitch
    }

    fun setYlhBiddingNetworkName(name: String?) {
        ParseConfig.ylhBiddingNetworkName = name
    }

}
