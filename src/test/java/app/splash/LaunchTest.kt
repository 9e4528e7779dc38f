/*
 * Two launch tests. The first builds CacheLauncher with a fresh store and a registered cache
 * provider, and expects a StringIndexOutOfBoundsException thrown inside
 * AgreementDialog.setupViews. After that throw, the dialog is still among the launcher's
 * fragments. The second starts AdSdk first and expects SplashAdManager's state to read KindFirst.
 */
package app.splash

import android.content.Context
import android.os.Looper
import app.dialog2.AgreementDialog
import app.launch.LaunchKind
import app.launch.SplashAdManager
import app.provider.CacheProvider
import app.session.AdSdk
import app.session.CompleteListener
import app.session.SessionConfig
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    // A first start asks for consent; the agreement text's link colour is a hidden string (""), so the dialog
    // stops at Color.parseColor while it sets up its views: the start stops there, in the code's own path.
    @Test
    fun firstStartReachesTheConsentDialog() {
        // The provider must be registered before the launcher queries it.
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        Prefs.setStore(Store(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        val launcher = Robolectric.buildActivity(CacheLauncher::class.java)

        // Setup and the idle step share the lambda, so the throw may come from either direct or
        // posted work.
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) {
            launcher.setup()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(stop.stackTrace.any { it.className == AgreementDialog::class.java.name && it.methodName == "setupViews" })
        // The controller still holds its activity after the throw, and the dialog was added before
        // its views stopped.
        assertTrue(launcher.get().supportFragmentManager.fragments.any { it is AgreementDialog })
    }

    // Once the session SDK has started (the app's start after consent does it), a later start goes on without asking.
    @Test
    fun aLaterStartGoesOnWithoutAskingForConsent() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        // The listener does nothing; only the SDK having started matters for the check below.
        AdSdk.init(app, SessionConfig(SessionConfig.Builder()), null, object : CompleteListener {
            override fun onComplete() {}
        })
        assertEquals(LaunchKind.KindFirst, SplashAdManager(app).getSplashState().value)
    }
}
