/*
 * Reads AppConfigManager.getSettings with no cached config, once over an empty store and once over
 * a store holding saved JSON. Each test clears the cachedConfig field by reflection first, so
 * getSettings has to go to Prefs rather than reuse a config loaded earlier. Each test also uses
 * its own SharedPreferences file, so the JSON saved in one does not reach the other.
 */
package app.config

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
class AppConfigFallbackTest {
    // With no config fetched or stored, the reward settings fall back to the code's defaults.
    @Test
    fun rewardSettingsFallBackToTheDefaultsWithNoConfig() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("fallback", Context.MODE_PRIVATE)))
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }.set(AppConfigManager, null)

        val settings = AppConfigManager.getSettings()
        // The defaults are 666, twice that for the double reward at 1332, and 100 for tokenRate.
        assertEquals(666, settings.noviceRewardShow)
        assertEquals(1332, settings.noviceDoubleRewardShow)
        assertEquals(100, settings.tokenRate)
    }

    // A config fetched on an earlier run is kept under its key: read back, its reward block is applied. (The field
    // names are hidden, all "": every field reads the one key, so the block's one value stands for each setting.)
    @Test
    fun aConfigSavedBeforeIsReadBackAndItsRewardSettingsApplied() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("saved", Context.MODE_PRIVATE)))
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }.set(AppConfigManager, null)
        // The JSON is stored before getSettings is called, so the read finds it, and 7 comes back
        // both in the settings and in config's recallShortcutConfig.
        Prefs.prefs().putString("", """{"": {"": 7}}""")

        val settings = AppConfigManager.getSettings()
        assertEquals(7, settings.noviceRewardShow)
        assertEquals(7, settings.tokenRate)
        assertEquals(7, AppConfigManager.config?.recallShortcutConfig?.groupId)
    }
}
