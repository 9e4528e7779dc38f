package neo.android.ctscroge.tjb.main

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.FunctionFragment
import app.provider.CacheProvider
import app.store.Prefs
import app.store.Store
import com.google.android.material.tabs.TabLayout
import neo.android.ctscroge.tjb.R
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        Prefs.setStore(Store(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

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

        assertEquals(4 + FunctionFragment.PAGE_CARDS.size, main.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // the page shown asks for its loading dialog, which inflates through a hidden service name (""): it stops there
        assertThrows(NullPointerException::class.java) { tabs.getTabAt(2)!!.view.performClick(); idle() }
        assertEquals(2, pager.currentItem)
        assertTrue(main.supportFragmentManager.findFragmentByTag("f2")!!.requireView().isAttachedToWindow)

        assertThrows(NullPointerException::class.java) { main.onBackPressed(); idle() }
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aHomeCardSwitchesToTheTabOfItsFunction() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertThrows(NullPointerException::class.java) {
            main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.view.performClick(); idle()
        }

        val grid = main.supportFragmentManager.findFragmentByTag("f3")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(4 + FunctionFragment.PAGE_CARDS.size, grid.adapter!!.itemCount)
        grid.getChildAt(1).performClick()
        idle()

        assertEquals(0, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }
}
