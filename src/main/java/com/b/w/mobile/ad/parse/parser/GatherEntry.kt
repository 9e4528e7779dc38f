package com.b.w.mobile.ad.parse.parser

import parserinit.ParserInitializer
import parsebridge.ParseBridge
import parseconfig.ParseConfig
import android.content.Context
import androidx.annotation.Keep
import java.lang.reflect.InvocationTargetException

@Keep
object GatherEntry {

    fun init(context: Context?, debug: Boolean) {
        ParseConfig.debug = debug
        ParserInitializer.get().init(context)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun gather(any: Any?): Map<*, *>? {
        return ParseBridge.gather(any)
    }

}
