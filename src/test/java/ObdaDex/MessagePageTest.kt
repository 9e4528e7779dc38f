/*
 * Robolectric test that starts MessageActivity the way a group row does, from a plain
 * FragmentActivity host, then launches the recorded intent by hand. It checks that the group
 * number 1 is in the intent and that setup() ends in a NullPointerException from
 * MessageActivity.setupContent.
 */
package ObdaDex

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bridge.AppContextHolder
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
class MessagePageTest {

    // A chat group's page, opened as its row opens it: the title, icon and group number go under one hidden extra
    // name, so the number overwrites the title; the page reads no title back and stops where it loads the group by it.
    @Test
    fun theGroupPageStopsAtItsTitleThatTheGroupNumberOverwrote() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("chat", Context.MODE_PRIVATE)))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        MessageActivity.start("Lucky group", 0, 1, host)
        // Robolectric does not launch the started activity; the shadow only records its intent,
        // which the test launches below.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(1, started.getIntExtra("", 0))

        val stop = assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(MessageActivity::class.java, started).setup()
        }
        assertTrue(stop.stackTrace.any { it.className == MessageActivity::class.java.name && it.methodName == "setupContent" })
    }
}
