/*
 * Callback through which ChargeChangeReceiver hands each received intent to its owner.
 */
package battery.monitor

import android.content.Intent

interface ChargeChangedListener {
    fun onChargeChanged(intent: Intent)
}
