/*
 * Registers ActivityTracker.instance on the application, starts two activities, and checks that
 * the tracker holds the later one. Stopping the first leaves one started screen. Stopping the
 * second is expected to throw FileNotFoundException from AppUtils.getProcessName.
 */
package app.config

import android.app.Activity
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    // Registered as the app's start registers it: the tracker follows the screen in front (the dialogs show on it), and
    // when the last screen goes to the background it checks for the main process, whose file name is hidden: it stops there.
    @Test
    fun tracksTheFrontScreenAndGoingToTheBackgroundStopsAtTheHiddenProcessFileName() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker.instance)
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(second.get(), ActivityTracker.instance.currentActivity)

        // The first stop returns normally, since the second screen is still started.
        first.pause().stop()
        val stop = assertThrows(FileNotFoundException::class.java) { second.pause().stop() }
        assertTrue(stop.stackTrace.any { it.className == "app.context.AppUtils" && it.methodName == "getProcessName" })
    }
}
