package com.app.mobile.ui.core

import LansaVik.PageDaoImpl
import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import com.app.mobile.ui.pwheel.PwheelFragment
import com.app.mobile.ui.qa.QuizFragment
import com.dravorio.mobile.ui.crossword.CrosswordFragment
import org.junit.Assert.assertEquals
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
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    private fun open(page: Class<*>): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FragmentHostActivity.start(host, page, page.name)
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    // The quiz page shows its score line and loads its question off the main thread, through a query whose SQL is a
    // hidden string: the load stops there. With no question, the answer buttons carry no tag, so a tap takes the
    // wrong-answer path (a shake) and opens no task dialog.
    @Test
    fun theQuizShowsItsScoreAndItsQuestionLoadStopsAtTheHiddenQuery() {
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            val page = open(QuizFragment::class.java)
            assertEquals("Answered: 1", page.findViewById<TextView>(R.id.scoreText).text.toString())
            val end = System.currentTimeMillis() + 10_000
            while (synchronized(crashes) { crashes.isEmpty() } && System.currentTimeMillis() < end) Thread.sleep(20)
            val stop = synchronized(crashes) { crashes.single() }
            assertTrue(stop.stackTrace.any { it.className == PageDaoImpl::class.java.name && it.methodName == "findById" })

            page.findViewById<Button>(R.id.firstButton).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(1, page.supportFragmentManager.fragments.size)
            assertEquals(0, page.supportFragmentManager.fragments.single().childFragmentManager.fragments.size)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    // The prize wheel stops at its grid spacing: the window service's name is hidden, so no WindowManager comes back.
    @Test
    fun thePrizeWheelStopsAtTheHiddenWindowServiceName() {
        val stop = assertThrows(NullPointerException::class.java) { open(PwheelFragment::class.java) }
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
