/*
 * Starts SplashActivity and expects setup to throw a StringIndexOutOfBoundsException raised in
 * parseColor inside setupContent, then checks that the buttons were already bound with their
 * texts.
 */
package app.about

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickMenuTest {

    // The quick-menu page shows its four buttons, then its setup stops at the status bar's colour, a hidden string.
    @Test
    fun theMenuShowsItsButtonsThenStopsAtTheHiddenStatusBarColour() {
        val page = Robolectric.buildActivity(SplashActivity::class.java)
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) { page.setup() }
        assertTrue(stop.stackTrace.any { it.methodName == "parseColor" })
        assertTrue(stop.stackTrace.any { it.className == SplashActivity::class.java.name && it.methodName == "setupContent" })
        // page.get() still returns the activity after the failed setup, and its binding was filled
        // before the throw.
        assertEquals("Close", page.get().binding.btnClose.text.toString())
        assertEquals("Feedback", page.get().binding.btnFeedback.text.toString())
    }
}
