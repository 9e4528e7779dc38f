/*
 * Turns each received broadcast into a BatteryInfo and passes it to the listener, if one is set.
 * The filter from createIntentFilter chooses the action, and capacity is read by reflection on
 * every broadcast.
 */
package battery.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import strings.StringDecoder

class BatteryStatusReceiver : BroadcastReceiver() {

    interface BatteryInfoListener { fun onBatteryInfo(batteryInfo: BatteryInfo) }
    var listener: BatteryInfoListener? = null

    // Reads the capacity reflectively; returns 0.0 on any failure.
    fun readCapacity(context: Context): Double = try {
        val cls = Class.forName(StringDecoder.decode("", ""))
        val ctor = cls.getConstructor(Context::class.java)
        val profile = ctor.newInstance(context)
        // The method is looked up on the same class that was built, and the Double is kept without
        // rounding.
        val m = cls.getMethod(StringDecoder.decode("", ""))
        m.invoke(profile) as Double
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }

    fun createIntentFilter(): IntentFilter = IntentFilter(StringDecoder.decode("", ""))

    override fun onReceive(context: Context?, intent: Intent?) {
        val health = intent!!.getIntExtra(StringDecoder.decode("", ""), -1)
        val status = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        // Values above 100 are treated as tenths of a degree, so 325 becomes 32.5 while 35 stays
        // 35; a missing extra stays -1.
        var temperature = intent.getIntExtra(StringDecoder.decode("", ""), -1).toFloat()
        if (temperature > 100) temperature /= 10
        // Bundle.getInt returns 0 for a missing key, unlike the -1 defaults above, and extras!!
        // throws when the intent has no extras.
        val current = intent.extras!!.getInt(StringDecoder.decode("", ""))
        val total = intent.extras!!.getInt(StringDecoder.decode("", ""))
        val voltage = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        // The safe call skips evaluating the arguments, so with no listener neither BatteryInfo
        // nor the reflective read happens.
        listener?.onBatteryInfo(BatteryInfo(health, temperature, voltage, readCapacity(context!!), total, current, status))
    }
}
