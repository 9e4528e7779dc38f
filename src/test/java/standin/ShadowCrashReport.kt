/*
 * Each @Implementation in the companion replaces the CrashReport static method with the same name
 * and parameter types while this shadow is active. @JvmStatic turns them into real static methods,
 * which Robolectric needs in order to match them. Their bodies are empty, so no arguments are
 * kept, and a null strategy is accepted too.
 */
package standin

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for Bugly's crash-report service under Robolectric, where its reporting threads and uploads can't run:
 * starting it, and setting the device and user it reports for, do nothing.
 */
@Suppress("UNUSED_PARAMETER")
@Implements(CrashReport::class)
class ShadowCrashReport {
    companion object {
        @JvmStatic @Implementation
        fun initCrashReport(context: Context, appId: String, isDebug: Boolean, strategy: CrashReport.UserStrategy?) {}

        @JvmStatic @Implementation
        fun setIsDevelopmentDevice(context: Context, isDevelopmentDevice: Boolean) {}

        @JvmStatic @Implementation
        fun setDeviceId(context: Context, deviceId: String) {}

        @JvmStatic @Implementation
        fun setUserId(context: Context, userId: String) {}
    }
}
