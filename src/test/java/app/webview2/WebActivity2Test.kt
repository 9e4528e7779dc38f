/*
 * Follows the main menu's link: FilePickerLauncher.launch from a host activity starts
 * WebActivity2, and building that activity fails with a NullPointerException inside
 * HintDialog.inflateBinding.
 */
package app.webview2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import app.webview.FilePickerLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivity2Test {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The main menu's link opens the browser; its loading hint (HintDialog) takes its inflater by a hidden service name, where the page stops.
    @Test
    fun theMenuLinkOpensTheBrowserWhichStopsAtItsLoadingHint() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FilePickerLauncher.launch(host)
        // launch only records the start, so the intent is read back here.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebActivity2::class.java.name, intent.component?.className)

        val error = assertThrows(NullPointerException::class.java) {
            // setup runs onCreate, where the loading hint is shown and the NullPointerException is
            // thrown.
            Robolectric.buildActivity(WebActivity2::class.java, intent).setup()
        }
        // The first HintDialog frame pins the stop to inflateBinding.
        assertEquals("inflateBinding", error.stackTrace.first { it.className == "app.dialog.HintDialog" }.methodName)
    }
}
