package CyteBex

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import app.foreground.ConnectedFlag
import app.foreground.PresentFlag
import app.foreground.WifiFlag
import battery.monitor.ChargeChangeReceiver
import battery.monitor.ChargeChangedListener

/**
 * Turns system broadcasts (unlock, Wi-Fi on/off, charger in/out) into the flag events that the recall scenes act on.
 * Registered once the session SDK has started.
 */
object SystemEventReceiver : BroadcastReceiver(), ChargeChangedListener {

    private val chargeReceiver = ChargeChangeReceiver(this)

    fun register(app: Application) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        ContextCompat.registerReceiver(app, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val chargeFilter = chargeReceiver.createIntentFilter()
        chargeFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        chargeFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        ContextCompat.registerReceiver(app, chargeReceiver, chargeFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_USER_PRESENT -> RecallSceneHandler.onMessage(PresentFlag(true))
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                    WifiManager.WIFI_STATE_ENABLED -> RecallSceneHandler.onMessage(WifiFlag(true))
                    WifiManager.WIFI_STATE_DISABLED -> RecallSceneHandler.onMessage(WifiFlag(false))
                }
            }
        }
    }

    override fun onChargeChanged(intent: Intent) {
        RecallSceneHandler.onMessage(ConnectedFlag(intent.action == Intent.ACTION_POWER_CONNECTED))
    }
}
