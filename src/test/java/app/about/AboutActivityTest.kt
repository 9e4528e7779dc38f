/*
 * Opens AboutActivity with an app context and a Prefs store in place, checks the shown name and
 * version, and then counts taps on the icon up to the dialog.
 */
package app.about

import android.content.Context
import android.widget.TextView
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The icon answers only after more than eight taps, with the build-info dialog.
    @Test
    fun showsNameAndVersionAndOpensTheBuildInfoAfterTheTaps() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        assertEquals(context.getString(R.string.app_name), activity.findViewById<TextView>(R.id.appName).text.toString())
        // The version text only has to contain 1.0, not equal it.
        assertTrue(activity.findViewById<TextView>(R.id.versionText).text.contains("1.0"))

        // Eight taps is the boundary: after them ShadowDialog.getLatestDialog is still null, and
        // the ninth tap is the first to open a dialog.
        repeat(8) { activity.binding.appIcon.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        activity.binding.appIcon.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
