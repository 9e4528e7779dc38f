package app.navigation

import ad.until
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import app.bridge.AppContextHolder
import app.config.AppConfigManager
import app.config.RemoteConfig
import app.config.ShortcutGroup
import app.config.ShortcutItem
import app.session.AdSdk
import app.session.CompleteListener
import app.session.SessionConfig
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val item = ShortcutItem("https://icons/wallet.png", "Wallet", 2, "wallet", "page")
    private val shortcuts get() = app.getSystemService(ShortcutManager::class.java)

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("shortcuts", Context.MODE_PRIVATE)))
        // shortcuts are only kept once the session SDK has started
        AdSdk.init(app, SessionConfig(SessionConfig.Builder()), null, object : CompleteListener {
            override fun onComplete() {}
        })
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
            .set(AppConfigManager, RemoteConfig(null, null, null, null, null, null, null, null, ShortcutGroup(1, listOf(item))))
        shortcuts.setDynamicShortcuts(listOf(
            ShortcutInfo.Builder(app, "old").setShortLabel("old").setIntent(Intent(Intent.ACTION_VIEW)).build()
        ))
    }

    // The config's group replaces the launcher's shortcuts: each under its label's Base64 and its target, with its
    // cached icon (looked up under hidden names, which here name the cache folder itself) and its page's intent.
    @Test
    fun theConfigsGroupReplacesTheLauncherShortcutsWithItsOwn() {
        ShortcutHelper.updateShortcuts(app, AppConfigManager.config?.recallShortcutConfig)
        until { shortcuts.dynamicShortcuts.none { it.id == "old" } }
        val set = shortcuts.dynamicShortcuts.single()
        assertEquals("V2FsbGV0_wallet", set.id)
        assertEquals("Wallet", set.shortLabel)
        assertTrue(set.intent!!.extras!!.keySet().any { set.intent!!.getStringExtra(it)!!.endsWith("wallet") })
    }

    // Another group removes them all; a shortcut of the config counts its uses and leaves the launcher at its time limit.
    @Test
    fun aShortcutIsSpentAfterItsLimitOfUsesAndAnotherGroupRemovesAll() {
        ShortcutHelper.updateShortcuts(app, ShortcutGroup(2, listOf(item)))
        assertEquals(emptyList<ShortcutInfo>(), shortcuts.dynamicShortcuts)

        ShortcutHelper.updateShortcuts(app, AppConfigManager.config?.recallShortcutConfig)
        until { shortcuts.dynamicShortcuts.isNotEmpty() }
        ShortcutHelper.recordShortcutUse(app, "wallet")
        assertFalse(ShortcutHelper.isLimitReached(item))
        assertEquals(listOf("V2FsbGV0_wallet"), shortcuts.dynamicShortcuts.map { it.id })
        ShortcutHelper.recordShortcutUse(app, "wallet")
        assertTrue(ShortcutHelper.isLimitReached(item))
        assertEquals(emptyList<ShortcutInfo>(), shortcuts.dynamicShortcuts)
    }
}
