/*
 * Checks that SignInPrefs starts with both flags false on a fresh store, and that each setter
 * turns its own check true without touching the other.
 */
package app.reward

import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInPrefsTest {
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        // Robolectric gives each test a fresh application, so these prefs start empty and both
        // false checks hold.
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    @Test
    fun aSignInCountsForTodayAndItsRewardIsClaimedOnce() {
        assertFalse(SignInPrefs.isSignedToday())
        SignInPrefs.recordSignInTime()
        assertTrue(SignInPrefs.isSignedToday())

        assertFalse(SignInPrefs.isRewardClaimed())
        SignInPrefs.setRewardClaimed()
        assertTrue(SignInPrefs.isRewardClaimed())
    }
}
