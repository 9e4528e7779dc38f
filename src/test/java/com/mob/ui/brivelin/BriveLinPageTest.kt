/*
 * Starts the novice-task activity and checks that it stops while its task database is first
 * prefilled. The app context and a Prefs store are set inside the test, and then the activity's
 * setup is expected to throw a LinkageError.
 */
package com.mob.ui.brivelin

import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BriveLinPageTest {

    // The novice-task page builds its day list from the task settings, which first open the task database that ships
    // prefilled: its file name is hidden (empty), so the page stops there (the settings fail to load, here or earlier).
    @Test
    fun theTaskPageStopsAtItsHiddenDatabaseName() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("brivelin", Context.MODE_PRIVATE)))

        val stop = assertThrows(LinkageError::class.java) { Robolectric.buildActivity(BriveLinActivity::class.java).setup() }
        // The check walks the cause chain down from the LinkageError, because the message about a
        // null or empty name may sit on any wrapped exception.
        assertTrue(generateSequence<Throwable>(stop) { it.cause }.any { it.message.orEmpty().contains("null or empty name") })
        // Only the direct cause's trace is searched for DatabasePrefiller.initDatabase, which
        // places the failure in the prefill step.
        assertTrue(stop.cause!!.stackTrace.any { it.className == "app.brivelin.DatabasePrefiller" && it.methodName == "initDatabase" })
    }
}
