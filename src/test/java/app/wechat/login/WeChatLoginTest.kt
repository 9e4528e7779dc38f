/*
 * Covers WeChatLoginManager in both directions. login from AboutActivity finds no WeChat app,
 * shows one toast and starts nothing. Then a SendAuth response, carrying the state set in setUp,
 * is sent through the SDK's MMessageActV2 and delivered to WXEntryActivity. The login's reply
 * reaches handleAuthResponse through an ErrorInfo observer on EventBus, which records which
 * ActionCallbacks method ran. Polling waits for that outcome, and the server's refusal is expected
 * to give "decline".
 */
package app.wechat.login

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.bridge.AppContextHolder
import app.config.AppConfigManager
import app.config.RemoteConfig
import app.config.bundleToJson
import app.about.AboutActivity
import app.store.Prefs
import app.store.Store
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import eventbus.EventBus
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import strings.StringDecoder

@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(app)
        Prefs.setStore(Store(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        // Another test's config may still be cached in this JVM: drop it, so the one stored below is read
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }.set(AppConfigManager, null)
        // The response below must echo this state.
        WeChatLoginManager.setAuthState("state-1")
    }

    // The remote config with the WeChat app id, stored as AppConfigManager stores the server's answer.
    private fun storeConfig() {
        // Only the WeChat app id is set; every other field is null.
        val config = RemoteConfig(null, null, null, "wx5f2a9c", null, null, null, null, null)
        // The JSON is written under the key that the code decodes with StringDecoder.decode.
        Prefs.getStore().putString(StringDecoder.decode("", ""), config.bundleToJson().toString())
    }

    // No WeChat app on the phone: the SDK says so, the login sends no request and tells the user (a hidden text).
    // WeChat's answer, sent the way the WeChat app sends it through the SDK, reaches the login, which the server refuses.
    @Test
    fun withoutWeChatTheLoginStopsAndWeChatsAnswerReachesTheLogin() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        UserManager.initialize() // as the splash does before the config arrives
        storeConfig()
        val outcome = mutableListOf<String>()
        // Listens for ErrorInfo events under the class's name while the screen is at least
        // CREATED, and runs the handler on Main.immediate.
        EventBus.observeEvent(screen, ErrorInfo::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { event: ErrorInfo ->
            WeChatLoginManager.handleAuthResponse(screen, event, object : ActionCallbacks {
                override fun onAccept() { outcome += "accept" }
                override fun onDecline() { outcome += "decline" }
                override fun onDefer() { outcome += "defer" }
                override fun onReview() { outcome += "review" }
            })
        }

        WeChatLoginManager.login(screen)
        assertEquals(1, ShadowToast.shownToastCount())
        // Nothing was started, so no request went to WeChat.
        assertNull(shadowOf(app).nextStartedActivity)

        // A successful response with a code and the state from setUp.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c0de"; state = "state-1" }
        // MMessageActV2.send starts an activity in targetPkgName; under Robolectric the start is
        // only recorded, and it is read back below.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // Adds the SDK's message token extra that WeChat's own delivery carries, so
        // WXEntryActivity handles the intent as a message.
        val answer = shadowOf(app).nextStartedActivity.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        // Waits up to about 5 seconds, 50 rounds of idle and 100 ms sleep, and stops idling once
        // an outcome is recorded.
        repeat(50) {
            if (outcome.isEmpty()) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
            }
        }

        // Exactly one callback ran, and it was onDecline.
        assertEquals(listOf("decline"), outcome)
        assertEquals(app.getString(neo.android.ctscroge.tjb.R.string.login_failed), ShadowToast.getTextOfLatestToast())
        // The refused login leaves the user logged out.
        assertFalse(UserManager.isLoggedIn)
    }
}
