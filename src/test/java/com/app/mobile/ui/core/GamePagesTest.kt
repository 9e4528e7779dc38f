/*
 * Opens three game pages inside FragmentHostActivity and checks the step at which each one stops
 * while building itself. setUp first gives AppContextHolder the application and gives Prefs a
 * shared-preferences store, because the pages read both. open starts a plain host activity and
 * lets FragmentHostActivity.start record its intent. It then builds the real FragmentHostActivity
 * from that intent and idles the looper so the fragment gets created. Each test asserts the
 * exception type and the frames the exception passed through.
 */
package com.app.mobile.ui.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import com.app.mobile.ui.pwheel.PwheelFragment
import com.app.mobile.ui.qa.QuizFragment
import com.dravorio.mobile.ui.crossword.CrosswordFragment
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GamePagesTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    private fun open(page: Class<*>): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.start(host, page, page.name)
        // nextStartedActivity returns the intent that start recorded on the host, so whatever
        // start put into it reaches the activity under test.
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    // The quiz opens its question database over the decrypted asset; the database's file name is hidden (empty), so
    // the page stops there, while it sets up its views.
    @Test
    fun theQuizStopsAtTheHiddenQuestionDatabaseName() {
        val stop = assertThrows(IllegalArgumentException::class.java) { open(QuizFragment::class.java) }
        val frames = stop.stackTrace.map { it.className + "." + it.methodName }
        // Index 0 of a trace is the deepest frame, so the loader's init must sit below setupViews.
        // If setupViews is missing, indexOf gives -1 and the comparison fails.
        val init = frames.indexOf("LansaVik.QaDatabaseLoader.init")
        assertTrue(init >= 0 && init < frames.indexOf("com.app.mobile.ui.qa.QuizFragment.setupViews"))
    }

    // The prize wheel stops at its grid spacing: the window service's name is hidden, so no WindowManager comes back.
    @Test
    fun thePrizeWheelStopsAtTheHiddenWindowServiceName() {
        val stop = assertThrows(NullPointerException::class.java) { open(PwheelFragment::class.java) }
        // Both frames must appear: the width lookup in AppUtils and the constructor of the grid
        // spacing decoration that called it.
        assertTrue(stop.stackTrace.any { it.className == "app.context.AppUtils" && it.methodName == "getScreenWidth" })
        assertTrue(stop.stackTrace.any { it.className == "RenvoTia.GridSpacingDecoration" && it.methodName == "<init>" })
    }

    // The crossword stops opening its dictionary: the database's file name is hidden (empty).
    @Test
    fun theCrosswordStopsAtTheHiddenDictionaryName() {
        val stop = assertThrows(IllegalArgumentException::class.java) { open(CrosswordFragment::class.java) }
        assertTrue(stop.stackTrace.any { it.className == "ObneLio.DictionaryLoader" && it.methodName == "initialize" })
    }
}
