/*
 * Resets ChannelManager's initialized flag by reflection, calls init twice with different
 * channels, and checks that the common request parameters keep the first channel and the app's
 * package name.
 */
package app.channel

import android.content.Context
import app.bridge.AppContextHolder
import app.params.CommonParamsFactory
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelTest {

    // No source names a channel here (no channel file in the assets, no channel provider on the phone), so every
    // request's common parameters carry the default channel that the first init gave, beside this app's package.
    @Test
    fun requestsCarryThePackageAndTheFirstInitsChannelWhenNoSourceAnswers() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        // Resetting the flag makes this test's first init the first one the object sees, whatever
        // earlier tests did; the second init, with later, must leave store in place.
        ChannelManager::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(ChannelManager, false)
        ChannelManager.init(app, "store")
        ChannelManager.init(app, "later")

        val common = CommonParamsFactory.buildCommonParams()

        assertEquals("store", common.apkchn)
        assertEquals(app.packageName, common.pkgname)
    }
}
