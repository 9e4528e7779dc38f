/*
 * Gets a battery capacity figure by building an instance of a class looked up by name, passing it
 * the Context, then calling a no-argument method on it. The Double result is truncated to Int.
 */
package battery.monitor

import android.annotation.SuppressLint
import android.content.Context
import strings.StringDecoder

object BatteryCapacityReader {
    // Reads the capacity reflectively; returns 0 on any failure.
    @SuppressLint("PrivateApi")
    fun readCapacityPercent(context: Context): Int = try {
        val powerProfileClass = Class.forName(StringDecoder.decode("", ""))
        val ctor = powerProfileClass.getConstructor(Context::class.java)
        val powerProfile = ctor.newInstance(context)

        // The method comes from a second class loaded by name and is invoked on the instance built
        // above; a non-Double result fails the cast and is caught.
        val getBatteryCapacity = Class.forName(StringDecoder.decode("", ""))
            .getMethod(StringDecoder.decode("", ""))

        val capacity = getBatteryCapacity.invoke(powerProfile) as Double
        // toInt truncates toward zero, so 3000.9 becomes 3000.
        capacity.toInt()
    } catch (e: Exception) {
        0
    }
}
