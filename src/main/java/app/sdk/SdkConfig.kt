/*
 * Holds one lazily created config. Its device info records the time of first access, and its
 * channel info records the platform API level as text.
 */
package app.sdk

import android.os.Build

class SdkConfig private constructor() {
    val deviceInfo = DeviceInfo(System.currentTimeMillis())
    val channelInfo = ChannelInfo(Build.VERSION.SDK_INT.toString())

    class DeviceInfo(val timestamp: Long)

    class ChannelInfo(val sdkVersion: String)

    companion object {
        val instance: SdkConfig by lazy { SdkConfig() }
    }
}
