/*
 * Checks SignInPrefs against a Prefs store over SharedPreferences. A sign-in recorded now counts
 * for today, and the reward flag turns true once set. A sign-in at noon still counts two hours
 * later. The second test shifts TimeUtil's clock through its private static baseTime field, and
 * its finally block sets that field back to 0 for the tests that follow.
 */
package app.reward

import android.content.Context
import app.bridge.AppContextHolder
import app.net.TimeUtil
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SignInPrefsTest {
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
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

    // The clock is put at noon, then at two in the afternoon of the same day.
    @Test
    fun aSignInStillCountsLaterTheSameDay() {
        val baseTime = TimeUtil::class.java.getDeclaredField("baseTime").apply { isAccessible = true }
        // Only the hour is set, so minutes and seconds keep their current values.
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        try {
            // An offset of the real time minus noon makes the app's clock read noon.
            baseTime.setLong(null, System.currentTimeMillis() - noon)
            SignInPrefs.recordSignInTime()
            // Two more hours of offset move the same clock to two in the afternoon of that day.
            baseTime.setLong(null, System.currentTimeMillis() - noon - 2 * 3600 * 1000L)
            assertTrue(SignInPrefs.isSignedToday())
        } finally {
            baseTime.setLong(null, 0L)
        }
    }
}
