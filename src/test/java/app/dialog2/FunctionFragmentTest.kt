/*
 * Drives the app's function grid under Robolectric. It hosts FunctionFragment in a bare
 * FragmentActivity, taps each card by its title and builds whatever activity the tap asked for. It
 * then checks either that the new page stands, with the right fragment or bridge, or the exact
 * method its start stopped in. tap and open share the host, grid and page fields, so the test body
 * must set those up before either helper runs. Each open that succeeds replaces page, and the
 * checks that read page must follow straight after their own open.
 */
package app.dialog2

import LansaVik.QaDatabaseLoader
import ObdaDex.MessageAdapter
import ObneLio.DictionaryLoader
import VelviTo.FlopFragment
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.bridge.AppContextHolder
import app.calendar2.CheckInActivity
import app.context.AppUtils
import app.levelreward.ProfileFragment
import app.musiclist.BriveLinViewModel
import app.reward.AdRewardDialog
import app.store.Prefs
import app.store.Store
import app.webview.UserInfoBridge
import app.webview.WebFragment
import com.mobile.assetsfog.decode.AssetDecryptor
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import strings.StringDecoder
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FunctionFragmentTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var host: FragmentActivity
    private lateinit var grid: FunctionFragment
    /**
     * Set only when an open gets as far as building its activity; after a failed open it still
     * holds the previous page.
     */
    private lateinit var page: FragmentActivity

    private fun tap(title: Int) {
        val cards = grid.binding.recyclerView
        // The list is never drawn by a frame here, so this measure and layout pass is what creates
        // and binds the cards. The 4000 px height lets every card fit at once, so children holds
        // all of them.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 4000)
        // single throws if no card, or more than one card, shows that title, so titles must stay
        // unique in the grid.
        cards.children.single { it.findViewById<TextView>(R.id.title_view).text == context.getString(title) }.performClick()
    }

    // Taps the card and starts the page it asked for, as the phone would; gives back the page's stop, if any
    private fun open(title: Int): Throwable? = runCatching {
        tap(title)
        // This pops the intent the tap recorded. If the tap started nothing, it is null, the next
        // line throws, and open returns that exception instead of a page.
        val intent = shadowOf(host).nextStartedActivity
        // The page class comes from the intent's component, so the card decides what is built. A
        // page that is not a FragmentActivity fails the cast, and that failure is also returned.
        page = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get() as FragmentActivity
        // Runs the tasks the page posted, such as fragment commits, before the caller looks at it.
        // Frames still wait for the paused clock.
        ShadowLooper.idleMainLooper()
    }.exceptionOrNull()

    /**
     * A null receiver throws at the !! rather than failing the assertion. The message prints the
     * throwable, and a match on class and method anywhere in the trace also counts a stop inside a
     * callee.
     */
    private fun Throwable?.stopsIn(owner: Class<*>, method: String) =
        assertTrue("$this", this!!.stackTrace.any { it.className == owner.name && it.methodName == method })

    // Each card of the grid's pages opens its page, which runs to its own stop at a hidden string: the wheel at the
    // window service's name, the crossword at its dictionary's name, the music list at its asset's name (then the
    // digest's), the quiz at its question database's name, the chats at their highlight markers (at the first
    // frame), check-in at its colour. The profile, the card flip and the browser page with the user-info bridge on its
    // web view show; the sign-in dialog shows. Frames run only as the clock is moved (the grid's first-task dialog
    // waves its hand without end). The card flip and check-in
    // keep flags under hidden names that decode alike, which the pages' start then reads as the shortcut config: they
    // come last.
    @Test
    fun eachPageCardOpensItsPage() {
        ShadowChoreographer.setPaused(true)
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        grid = FunctionFragment()
        // commitNow builds the grid's view and binding at once, so tap can read grid.binding right
        // after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()

        open(R.string.func_wheel).stopsIn(AppUtils::class.java, "getScreenWidth")
        open(R.string.func_crossword).stopsIn(DictionaryLoader::class.java, "initialize")
        // Both frames must appear in the same trace.
        open(R.string.func_music).let { it.stopsIn(BriveLinViewModel::class.java, "loadTasks"); it.stopsIn(AssetDecryptor::class.java, "buildHashedName") }
        assertNull(open(R.string.func_profile))
        assertTrue(page.supportFragmentManager.fragments.single() is ProfileFragment)

        assertNull(open(R.string.func_web))
        val web = page.supportFragmentManager.fragments.single() as WebFragment
        // getJavascriptInterface gives back only the object registered under that name, so a
        // missing bridge fails the is-check.
        assertTrue(shadowOf(web.webController.webView).getJavascriptInterface(StringDecoder.decode("", "")) is UserInfoBridge)

        open(R.string.func_quiz).stopsIn(QaDatabaseLoader::class.java, "init")

        // This card shows a dialog in the grid's child fragment manager instead of starting a
        // page, so it is tapped rather than opened.
        tap(R.string.func_sign_in)
        // Runs the dialog's pending show commit before the child fragments are read.
        grid.childFragmentManager.executePendingTransactions()
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(grid.childFragmentManager.fragments.filterIsInstance<AdRewardDialog>().single().dialog!!.isShowing)

        assertNull(open(R.string.func_flop))
        assertTrue(page.supportFragmentManager.fragments.single() is FlopFragment)
        assertNull(open(R.string.func_chats))
        // open returned null here, so the stop is caught from the 20 ms clock step that lets the
        // chats page draw.
        runCatching { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }.exceptionOrNull().stopsIn(MessageAdapter::class.java, "buildHighlightedText")
        open(R.string.func_check_in).stopsIn(CheckInActivity::class.java, "setupContent")
    }
}
