/*
 * Forwards onReceive to an optional IntentHandler, doing nothing when none is given; each new
 * instance replaces the shared instance reference.
 */
package app.config

import android.content.Context
import android.content.Intent

class BroadcastRelay(val receiver: AppInitializer, private val callback: IntentHandler? = null) {
    fun onReceive(context: Context, intent: Intent){
        callback?.onReceive(context, intent)
    }

    init {
        instance = this
    }

    companion object {
        var instance: BroadcastRelay? = null
    }
}
