/*
 * Checks that SettingsActivity's vibrate switch starts checked and that one click turns it off.
 * The first activity is then taken fully down, a new one reads the switch back as off, and
 * SettingsStore.isVibrate agrees.
 */
package app.settings2

import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    @Test
    fun aSwitchTurnedOffStaysOffOnTheNextStart() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        assertTrue(first.get().binding.vibrateSwitch.isChecked)

        first.get().binding.vibrateSwitch.performClick()
        // Pause, stop and destroy all run before the next start, so anything saved in those steps
        // is in place.
        first.pause().stop().destroy()

        val next = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(next.binding.vibrateSwitch.isChecked)
        // Reads the stored value directly, not only the view.
        assertFalse(SettingsStore.isVibrate())
    }
}
