/*
 * Robolectric test that launches HostActivity after setting the app context and a prefs store
 * named "chat", and expects setup() to end in a StringIndexOutOfBoundsException thrown from
 * MessageAdapter.buildHighlightedText while the chat rows bind.
 */
package ObdaDex

import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import strings.HostActivity

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    // The red-packet chat page lists its messages; binding a row marks the highlighted part between hidden markers,
    // so it stops there, in its own path.
    @Test
    fun chatRowStopsAtTheHiddenHighlightMarkers() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("chat", Context.MODE_PRIVATE)))
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(HostActivity::class.java).setup()
        }
        // Matching both class and method in the stack trace ties the exception to the row binding
        // and not to any other index error.
        assertTrue(stop.stackTrace.any { it.className == MessageAdapter::class.java.name && it.methodName == "buildHighlightedText" })
    }
}
