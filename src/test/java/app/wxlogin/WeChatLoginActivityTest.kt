/*
 * Taps the login button of WeChatLoginActivity with no WeChat app installed and checks that one
 * toast is shown and no activity is started.
 */
package app.wxlogin

import android.app.Application
import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeChatLoginActivityTest {

    // No WeChat app on the phone: the SDK says so, the tap sends no request and tells the user (a hidden text).
    @Test
    fun loginWithoutWeChatSendsNothingAndTellsTheUser() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        // The context holder and store are set before the activity is built, because building it
        // runs onCreate.
        val screen = Robolectric.buildActivity(WeChatLoginActivity::class.java).setup().get()

        screen.findViewById<android.view.View>(neo.android.ctscroge.tjb.R.id.loginButton).performClick()
        // Idling lets any toast or start posted by the click run before the checks.
        ShadowLooper.idleMainLooper()

        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("", ShadowToast.getTextOfLatestToast())
        // No started activity means that no request was sent to WeChat.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
