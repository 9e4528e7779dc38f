/*
 * Holds one app-wide on/off flag that is computed once from readiness, a stored preference, the
 * ad-free state and the channel. enable and disable change the flag and write it to the store,
 * while setState changes it only in memory.
 */
package app.context

import adui.DeviceState
import app.channel.ChannelManager as ChannelInfo
import app.readiness.ReadinessChecker as NetworkMonitor
import app.store.Prefs as AppStores
import strings.Strings

/**
 * The initial value groups as (ready, stored flag defaulting to true, not ad-free, and a channel
 * other than the decoded value) or (not ready and stored flag defaulting to false), because &&
 * binds tighter than ||.
 */
object DebugSwitch {
    // Initial state comes from the stored preference, whose key and default depend on readiness.
    @JvmField
    var enabled = NetworkMonitor.checkReady() && AppStores.instance().getBoolean(Strings.decode("", ""), true) && !DeviceState.isAdFree()
            && ChannelInfo.getChannel() != Strings.decode("", "")
            || !NetworkMonitor.checkReady() && AppStores.instance().getBoolean(Strings.decode("", ""), false)

    fun isEnabled() : Boolean {
        return enabled
    }

    fun enable() {
        enabled = true
        AppStores.instance().putBoolean(Strings.decode("", ""), enabled)
    }

    fun disable() {
        enabled = false
        AppStores.instance().putBoolean(Strings.decode("", ""), enabled)
    }

    fun getState() : Boolean {
        return enabled
    }

    // Changes the state without persisting it.
    fun setState(state: Boolean) {
        enabled = state
    }
}
