/*
 * Robolectric test that FlopViewModel starts at 30 flips, spends one on each decrementCount and
 * keeps the count in the prefs store.
 */
package VelviTo

import android.app.Application
import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlopViewModelTest {

    // Card flips: thirty to the hour; each flip spends one and the count is kept for that hour.
    @Test
    fun flipsAreCountedPerHourAndKept() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))

        val first = FlopViewModel(context as Application)
        assertEquals(30, first.countFlow.value)
        first.decrementCount()
        first.decrementCount()
        assertEquals(28, first.countFlow.value)

        // A second instance reads 28, not 30, so the count comes from the store rather than from
        // the first instance.
        assertEquals(28, FlopViewModel(context).countFlow.value)
    }
}
