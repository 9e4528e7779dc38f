/*
 * Reads the device brand and model from Build, and the current Wi‑Fi connection's MAC and IPv4
 * address from the Wi‑Fi system service.
 */
package app.context

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import strings.StringDecoder

class DeviceInfo {

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    @Suppress("DEPRECATION")
    fun getMacAddress2(context: Context): String {
        val wifiManager =
           context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        return wifiManager.connectionInfo.macAddress
    }

    @Suppress("DEPRECATION")
    fun getIpAddress2(context: Context): String {
        val wifiService =
            context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        val wifiInfo = wifiService.connectionInfo
        // Example: ipAddress 0x0100A8C0 yields 192 (0xC0), 168 (0xA8), 0, 1, which are passed to
        // the format in that order.
        val h = wifiInfo.ipAddress
        // The address is stored little-endian: lowest byte is the first octet
        return String.format(
            StringDecoder.decode("", ""),
            (h and 0xff),
            ((h shr 8) and 0xff),
            ((h shr 16) and 0xff),
            ((h shr 24) and 0xff)
        )
    }
}
