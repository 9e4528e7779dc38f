/*
 * Robolectric tests checking that system broadcasts lead to the recall notification that the
 * remote config chooses. Each test stores a RemoteConfig whose StyleConfig holds styles keyed by
 * scene label, registers SystemEventReceiver, sends a broadcast and polls the shadow
 * NotificationManager until a notification shows. setUp resets the shared state that outlives a
 * single test in the JVM: the app context, the prefs store, the cached config and the last recall
 * times.
 */
package CyteBex

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bridge.AppContextHolder
import app.config.AppConfigManager
import app.config.RemoteConfig
import app.config.StyleConfig
import app.config.StyleItem
import app.config.bundleToJson
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import strings.StringDecoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecallSceneTest {
    /**
     * A getter, so each read fetches the Application of the test that is currently running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(app)
        // Points Prefs at a store on the app's private SharedPreferences, where each test writes
        // its config.
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        // Another test's config may still be cached in this JVM: drop it, so the one stored below is read
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }.set(AppConfigManager, null)
        // and the recall times that an earlier test left (the clock starts again with each test)
        RecallSceneHandler.lastRecallTime = 0
        RecallSceneHandler.lastRecallTimes.clear()
    }

    // The remote config, stored as AppConfigManager stores the server's answer, names a style for the unlock scene.
    @Test
    fun unlockingThePhonePostsTheRecallThatTheConfigSetsForThatScene() {
        // The style's scene list holds only StateKey.Ready's label, so only the event that maps to
        // Ready should post it.
        val style = StyleItem("img", null, 0, 1, "main", listOf(StateKey.Ready.label), listOf("Come back"), listOf("Your coins wait"))
        val config = RemoteConfig(null, null, null, null, null, null, null, StyleConfig(0, listOf(style)), null)
        Prefs.getStore().putString(StringDecoder.decode("", ""), config.bundleToJson().toString())
        // Shadow of the system NotificationManager, which records every posted notification and
        // created channel.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        SystemEventReceiver.register(app)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // Waits up to 50 rounds of about 100 ms, roughly 5 s, draining the main looper each round;
        // once a notification appears the remaining rounds do nothing.
        repeat(50) {
            if (notifications.allNotifications.isEmpty()) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
        }

        assertEquals(1, notifications.allNotifications.size)
        // single() also requires that exactly one channel was created.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.notificationChannels.single().importance)
    }

    // The charger's broadcasts reach the charge receiver: plugging in is the Idle scene, unplugging the Closed one.
    @Test
    fun onlyTheChargerEventOfTheConfiguredScenePostsItsRecall() {
        // Only the Idle scene is configured, so of the two charger events only plugging in should
        // post.
        val style = StyleItem("charge", null, 0, 1, "main", listOf(StateKey.Idle.label), listOf("Charging"), listOf("Spin while you charge"))
        val config = RemoteConfig(null, null, null, null, null, null, null, StyleConfig(0, listOf(style)), null)
        Prefs.getStore().putString(StringDecoder.decode("", ""), config.bundleToJson().toString())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        SystemEventReceiver.register(app)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the last recall of any test before this one

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Nothing is expected here, so a fixed 10 rounds of 50 ms, about 0.5 s, give the receiver
        // time before checking that none was posted.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(0, notifications.allNotifications.size)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        repeat(50) {
            if (notifications.allNotifications.isEmpty()) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
        }
        // Exactly one, since the earlier unplug added none.
        assertEquals(1, notifications.allNotifications.size)
    }

    // The other system broadcasts each post the recall of their own scene: screen on and off, low battery, the minute
    // tick (events without data), an app installed or removed (its package name).
    @Test
    fun eachOtherSystemBroadcastPostsTheRecallOfItsScene() {
        // Each broadcast is paired with the scene it should map to; the package intents carry
        // their package in a package: data URI.
        val cases = listOf(
            Intent(Intent.ACTION_SCREEN_ON) to StateKey.Unknown,
            Intent(Intent.ACTION_SCREEN_OFF) to StateKey.Booting,
            Intent(Intent.ACTION_BATTERY_LOW) to StateKey.Pending,
            Intent(Intent.ACTION_TIME_TICK) to StateKey.Opened,
            Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")) to StateKey.Active,
            Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")) to StateKey.Locked)
        // One style per scene, titled with that scene's own label, so the posted title shows which
        // scene fired.
        val styles = cases.map { (_, key) -> StyleItem(key.label, null, 0, 1, "main", listOf(key.label), listOf(key.label), listOf("")) }
        val config = RemoteConfig(null, null, null, null, null, null, null, StyleConfig(0, styles), null)
        Prefs.getStore().putString(StringDecoder.decode("", ""), config.bundleToJson().toString())
        val manager = app.getSystemService(NotificationManager::class.java)
        SystemEventReceiver.register(app)

        for ((intent, key) in cases) {
            // Clears the previous case's notification, so single() below sees only this case's.
            manager.cancelAll()
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the recall of the case before
            app.sendBroadcast(intent)
            // Same polling as above: up to 50 rounds of about 100 ms for each case.
            repeat(50) { if (shadowOf(manager).allNotifications.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(100) } }
            // The title must equal the case's label; single() fails if none or several were
            // posted.
            assertEquals(key.label, shadowOf(manager).allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        }
    }
}
