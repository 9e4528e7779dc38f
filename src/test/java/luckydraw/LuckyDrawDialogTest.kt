/*
 * Shows the lucky-draw prize dialog over a plain activity and follows a tap on its video button
 * while logged out. The test sets the app context and a Prefs store, then writes a RemoteConfig
 * straight into AppConfigManager's private cachedConfig field, so the login path finds a config
 * without a fetch. It then shows the dialog and idles the looper. It checks that the reward text
 * is empty and that the tap led to one toast and no started activity.
 */
package luckydraw

import android.content.Context
import app.about.AboutActivity
import app.config.AppConfigManager
import app.config.RemoteConfig
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import app.wallet.WithdrawItem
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
class LuckyDrawDialogTest {

    // The lucky-draw prize dialog, as the novice wallet hands it a prize. Its prize travels as JSON under hidden names,
    // which all collapse into one (the last field, a flag), so the amount arrives as zero and its line stays unset.
    // Watching the video needs a login: logged out, the tap goes to the WeChat login, which without WeChat tells the user.
    @Test
    fun aLoggedOutTapGoesToTheWeChatLoginWhichTellsTheUserWithoutWeChat() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("lucky", Context.MODE_PRIVATE)))
        // the config that the start fetched: the WeChat login keeps its app id from the first login on
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
            .set(AppConfigManager, RemoteConfig(null, null, null, "wx5f2a9c", null, null, null, null, null))
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val dialog = LuckyDrawDialog.newInstance(WithdrawItem(0, 3000, 3000, "novice", 1, 10, true, false, false, false))
        dialog.show(host.supportFragmentManager, "draw")
        // Idling lets the dialog's show transaction run and its views bind before the reward text
        // is read.
        ShadowLooper.idleMainLooper()
        assertEquals("", dialog.binding.rewardText.text.toString())

        dialog.binding.watchAdButton.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, ShadowToast.shownToastCount())
        // With no started activity, the tap ended in the toast and not in a login screen.
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
