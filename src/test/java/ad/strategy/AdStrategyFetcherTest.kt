/*
 * Runs AdStrategyFetcher.fetchStrategy once, with an app context and a Prefs store in place, and
 * records which of its two callbacks fires, expecting only the failure callback.
 */
package ad.strategy

import ad.until
import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdStrategyFetcherTest {

    // The strategy address is a hidden string: the signed request is refused by the HTTP client inside the flow, and
    // the fetch takes its own failure path (the caller goes on with the strategy it has) and never its success path.
    @Test
    fun aFetchWithoutTheServerTakesTheFailurePathOnce() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        val heard = mutableListOf<String>()

        AdStrategyFetcher.fetchStrategy({ heard += "success" }, { heard += "failed" })
        // until returns at the first callback. Idling the main looper afterwards lets any second,
        // late callback land before the comparison, so a double call would show up as two entries.
        until { heard.isNotEmpty() }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("failed"), heard)
    }
}
