/*
 * Checks that BatteryStatusReceiver turns a battery intent into a BatteryInfo for its listener.
 * The test installs a listener that captures the reading, sends one intent with a single extra
 * through onReceive, and then checks the scaled temperature and the raw voltage and current.
 */
package battery.monitor

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import strings.StringDecoder

@RunWith(RobolectricTestRunner::class)
class BatteryStatusReceiverTest {

    @Test
    fun readsTheBatteryIntentAndScalesTenthsOfADegree() {
        val receiver = BatteryStatusReceiver()
        var info: BatteryInfo? = null
        receiver.listener = object : BatteryStatusReceiver.BatteryInfoListener {
            override fun onBatteryInfo(batteryInfo: BatteryInfo) {
                info = batteryInfo
            }
        }
        // The extra names are hidden strings: every reading comes from the one extra they name.
        val intent = Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), 365)

        receiver.onReceive(RuntimeEnvironment.getApplication(), intent)

        // The extra's 365 is read as tenths of a degree, so the temperature comes out as 365 / 10
        // = 36.5, while voltage and current keep the raw 365.
        assertEquals(36.5f, info!!.temperature)
        assertEquals(365, info!!.voltage)
        assertEquals(365, info!!.current)
    }
}
