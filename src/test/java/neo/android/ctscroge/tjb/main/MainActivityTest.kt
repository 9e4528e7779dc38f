/*
 * Starts MainActivity under Robolectric to check its four tabs, its home grid cards, its coin
 * prompt and its recreation. The tabs and pages are read through ViewPager2's FragmentStateAdapter
 * tags "f" plus the position. Tab switches that raise the page's loading dialog throw, but the
 * pager has already moved by then. The coin prompt is reached by reporting a resume to
 * ActivityTracker and then running MainActivity's own handler message. The last test compares the
 * process lifecycle's observer count across recreate().
 */
package neo.android.ctscroge.tjb.main

import android.content.Context
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.ActivityTracker
import app.dialog2.FunctionFragment
import app.dialog2.FunctionItemMapper
import app.dialog2.FunctionPagerAdapter
import app.provider.CacheProvider
import app.store.Prefs
import app.store.Store
import com.google.android.material.tabs.TabLayout
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun startProviders() {
        // The main screen reads through this content provider authority, so it has to be
        // registered before any activity is built.
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        Prefs.setStore(Store(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    /**
     * Runs every task already posted to the main looper, including fragment transactions and pager
     * page changes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The four tab codes are hidden strings (all ""), so each tab resolves to the mapper's first entry: the home grid.
    @Test
    fun showsFourTabsAndSwitchesBetweenThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)

        assertEquals(4, tabs.tabCount)
        assertEquals(List(4) { main.getString(R.string.Av7417Avvvv) },
            (0 until 4).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title).text.toString() })

        // The home grid shows four entries ahead of the cards, so with every tab mapped to it,
        // page f0 lists 4 + PAGE_CARDS.size items.
        assertEquals(4 + FunctionFragment.PAGE_CARDS.size, main.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // the page shown asks for its loading dialog, which inflates through a hidden service name (""): it stops there
        val stop = assertThrows(NullPointerException::class.java) { tabs.getTabAt(2)!!.view.performClick(); idle() }
        assertTrue(stop.stackTrace.any { it.className == "app.dialog.LoadingDialog" && it.methodName == "inflateBinding" })
        // The pager moved to the clicked tab before the dialog threw, so the switch still took
        // effect.
        assertEquals(2, pager.currentItem)
        assertTrue(main.supportFragmentManager.findFragmentByTag("f2")!!.requireView().isAttachedToWindow)

        // Back from a tab other than the first returns the pager to tab 0, and that page again
        // asks for its loading dialog.
        val back = assertThrows(NullPointerException::class.java) { main.onBackPressed(); idle() }
        assertTrue(back.stackTrace.any { it.className == "app.dialog.LoadingDialog" && it.methodName == "inflateBinding" })
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aHomeCardSwitchesToTheTabOfItsFunction() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val stop = assertThrows(NullPointerException::class.java) {
            main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.view.performClick(); idle()
        }
        assertTrue(stop.stackTrace.any { it.className == "app.dialog.LoadingDialog" && it.methodName == "inflateBinding" })

        // Tab 3 also resolves to the home grid, so it holds the same number of cards as page f0.
        val grid = main.supportFragmentManager.findFragmentByTag("f3")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(4 + FunctionFragment.PAGE_CARDS.size, grid.adapter!!.itemCount)
        // Child 1 is the first card after the grid's leading entries, and it switches the pager to
        // tab 0.
        grid.getChildAt(1).performClick()
        idle()

        assertEquals(0, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    // The first resume schedules the coin prompt; it shows over the screen in front (as the tracker has it) with the
    // logo that the code names by its number, the prompt's title and its text.
    @Test
    fun theCoinPromptShowsOverTheFrontScreenWithItsLogo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Marks main as the screen in front. The resume it reports is what queues MSG_SHOW_PROMPT
        // on main.handler.
        ActivityTracker.instance.onActivityResumed(main)
        assertTrue(main.handler.hasMessages(MainActivity.MSG_SHOW_PROMPT))
        // Runs the queued message at once instead of waiting for its delay.
        main.handler.dispatchMessage(Message.obtain(main.handler, MainActivity.MSG_SHOW_PROMPT))

        // The prompt is added through the window manager, so it is the newest view that window
        // manager holds.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager).views.last()
        assertNotNull(popup.findViewById<ImageView>(R.id.Dyy5yy232yD).drawable)
        assertEquals(main.getString(R.string.prompt_title), popup.findViewById<TextView>(R.id.L426uu7uLuu).text.toString())
    }

    // A recreated main screen leaves no observer of the old one on the process, and each page the pager asks for is
    // a fragment of its own.
    @Test
    fun aRecreatedMainScreenLeavesNoOldObserverAndGetsPagesOfItsOwn() {
        // The cast gives access to observerCount. An old instance that left its observer behind
        // would raise the count after recreate().
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val observers = process.observerCount
        controller.recreate()
        idle()
        assertEquals(observers, process.observerCount)

        val pages = FunctionPagerAdapter(controller.get()).apply { items = FunctionItemMapper.toItems(listOf("")) }
        // Two calls for the same position must give different fragments. A fragment that was
        // cached and returned twice would end up hosted by two pages.
        assertNotSame(pages.createFragment(0), pages.createFragment(0))
    }
}
