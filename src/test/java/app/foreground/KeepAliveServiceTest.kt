/*
 * Checks that creating ForegroundKeepAliveService throws a NullPointerException whose trace passes
 * through its own startForegroundNotification.
 */
package app.foreground

import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeepAliveServiceTest {
    // The service posts its notification on create; it asks for the notification manager under a hidden service name,
    // so it stops there, in its own path.
    @Test
    fun startStopsAtTheHiddenNotificationServiceName() {
        // assertThrows hands back the exception so its trace can be read; any other exception type
        // fails the test.
        val stop = assertThrows(NullPointerException::class.java) {
            Robolectric.buildService(ForegroundKeepAliveService::class.java).create()
        }
        // Any matching frame counts, so the stop may lie in a callee.
        assertTrue(stop.stackTrace.any { it.className == ForegroundKeepAliveService::class.java.name && it.methodName == "startForegroundNotification" })
    }
}
