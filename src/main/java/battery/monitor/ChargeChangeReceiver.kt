/*
 * Forwards each broadcast that matches its filter to the listener given at construction, without
 * reading the intent itself.
 */
package battery.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import strings.StringDecoder

class ChargeChangeReceiver(val listener: ChargeChangedListener) : BroadcastReceiver() {

    /**
     * The filter holds one action; the caller registers with it to choose which broadcasts reach
     * onReceive.
     */
    fun createIntentFilter(): IntentFilter {
        val chargeChangeFilter = IntentFilter()
        chargeChangeFilter.addAction(StringDecoder.decode("", ""))

        return chargeChangeFilter
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onChargeChanged(intent)
    }

}
