/*
 * Hosts WebFragment in a FragmentActivity and inspects its WebView through the Robolectric shadow.
 * It checks the loaded URL and the JavaScript interface against the values that
 * StringDecoder.decode returns for the arguments the code uses, and checks that the chrome
 * client's file chooser starts the picture selector activity.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import strings.StringDecoder

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The bridge answers the page, the chooser opens the picker (the home grid's card opens the page: FunctionFragmentTest).
    @Test
    fun thePageCarriesTheUserInfoBridgeAndItsFileChooserOpensThePicker() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idles the looper so the WebView setup posted during attach has run before the shadow is
        // read.
        ShadowLooper.idleMainLooper()
        val webView = fragment.webController.webView

        assertEquals(StringDecoder.decode("", ""), shadowOf(webView).lastLoadedUrl)
        // The cast fails the test if the named interface is not a UserInfoBridge.
        val bridge = shadowOf(webView).getJavascriptInterface(StringDecoder.decode("", "")) as UserInfoBridge
        // The bridge's answer must parse as JSON with at least one key.
        assertTrue(JSONObject(bridge.getUserInfo()).length() > 0)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the picker ignores a second tap within 600 ms of boot time
        // True means the chooser took the request; the empty callback ignores whatever would be
        // picked.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback<Array<Uri>> { }, null))
        // The picker is started from the host activity.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
