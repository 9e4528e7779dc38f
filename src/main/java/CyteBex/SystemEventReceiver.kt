/*
 * A single receiver object turns broadcasts into event objects and passes them to
 * RecallSceneHandler.onMessage. It covers unlock, screen on and off, battery low, the minute tick,
 * Wi-Fi state and package changes. A separate ChargeChangeReceiver handles charger events and
 * calls back into onChargeChanged, because this object is its listener. register must run before
 * any event can arrive, and it registers three filters against the given Application.
 */
package CyteBex

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import app.foreground.ConnectedFlag
import app.foreground.DataHolderA
import app.foreground.DataHolderB
import app.foreground.PresentFlag
import app.foreground.ReservedA
import app.foreground.ReservedC
import app.foreground.ReservedD
import app.foreground.ReservedE
import app.foreground.WifiFlag
import battery.monitor.ChargeChangeReceiver
import battery.monitor.ChargeChangedListener

/**
 * Turns system broadcasts into the events that the recall scenes act on: unlock, Wi-Fi on/off, charger in/out; screen
 * on and off, low battery and the minute tick (the events without data); an app installed or removed (its package name).
 * Registered once the session SDK has started.
 */
object SystemEventReceiver : BroadcastReceiver(), ChargeChangedListener {

    /**
     * Built with this object as its listener, so charge changes come back through onChargeChanged
     * rather than onReceive. register registers it with its own filter.
     */
    private val chargeReceiver = ChargeChangeReceiver(this)

    fun register(app: Application) {
        // These actions carry no data URI. They are kept apart from the package actions because a
        // filter with a data scheme only matches intents that carry that scheme.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_BATTERY_LOW)
        filter.addAction(Intent.ACTION_TIME_TICK)
        // RECEIVER_NOT_EXPORTED stops other apps from sending to this receiver, while system
        // broadcasts are still delivered.
        ContextCompat.registerReceiver(app, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val packageFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        packageFilter.addDataScheme("package")
        ContextCompat.registerReceiver(app, this, packageFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Starts from the actions the charge receiver's own filter holds, then adds power
        // connected and power disconnected.
        val chargeFilter = chargeReceiver.createIntentFilter()
        chargeFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        chargeFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        ContextCompat.registerReceiver(app, chargeReceiver, chargeFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any action not listed here falls through and produces no event.
        when (intent.action) {
            Intent.ACTION_USER_PRESENT -> RecallSceneHandler.onMessage(PresentFlag(true))
            Intent.ACTION_SCREEN_ON -> RecallSceneHandler.onMessage(ReservedA())
            Intent.ACTION_SCREEN_OFF -> RecallSceneHandler.onMessage(ReservedC())
            Intent.ACTION_BATTERY_LOW -> RecallSceneHandler.onMessage(ReservedD())
            Intent.ACTION_TIME_TICK -> RecallSceneHandler.onMessage(ReservedE())
            // The URI's scheme-specific part is the package name: package:com.example.app gives
            // com.example.app. It is null when the intent has no data.
            Intent.ACTION_PACKAGE_ADDED -> RecallSceneHandler.onMessage(DataHolderA(intent.data?.schemeSpecificPart))
            Intent.ACTION_PACKAGE_REMOVED -> RecallSceneHandler.onMessage(DataHolderB(intent.data?.schemeSpecificPart))
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // Only the settled enabled and disabled states produce an event. Enabling,
                // disabling and unknown are dropped, and unknown is also the default when the
                // extra is missing.
                when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                    WifiManager.WIFI_STATE_ENABLED -> RecallSceneHandler.onMessage(WifiFlag(true))
                    WifiManager.WIFI_STATE_DISABLED -> RecallSceneHandler.onMessage(WifiFlag(false))
                }
            }
        }
    }

    override fun onChargeChanged(intent: Intent) {
        // True only for power connected. Any other action the charge receiver forwards, disconnect
        // included, gives false.
        RecallSceneHandler.onMessage(ConnectedFlag(intent.action == Intent.ACTION_POWER_CONNECTED))
    }
}
