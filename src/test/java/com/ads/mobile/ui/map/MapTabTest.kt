package com.ads.mobile.ui.map

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.provider.CacheProvider
import app.store.Prefs
import app.store.Store
import com.app.mobile.ui.core.showTimedPrompt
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapTabTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        Prefs.setStore(Store(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // Hosted as MainActivity hosts its tabs: a page of a ViewPager2 fed by a FragmentStateAdapter.
    @Test
    fun mapTabShowsItsMapViewThenStopsAtTheSignedLocationRequest() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = MapFragment()
        val pager = ViewPager2(host)
        pager.adapter = object : FragmentStateAdapter(host) {
            override fun getItemCount() = 1
            override fun createFragment(position: Int): Fragment = page
        }
        // the page adds its map view, then its location request is signed over the hidden parameter names (all "", all
        // excluded) and the empty join's substring runs out of range: the page stops there, in the code's own path
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) {
            host.setContentView(pager)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(stop.stackTrace.any { it.methodName == "signPureBody" })

        val container = page.requireView().findViewById<ViewGroup>(R.id.map_container)
        assertEquals(1, container.childCount)

        // the page's view is made again (as when it comes back from the back stack): the map view leaves the old one for
        // the new, and the page stops again at a hidden string, not at a second parent
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            host.supportFragmentManager.beginTransaction().detach(page).commitNow()
            host.supportFragmentManager.beginTransaction().attach(page).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // The map page's timed prompt, in the region that the stand-in session answers: it comes after a second, goes three later.
    @Test
    fun theMapsTimedPromptGoesAfterThreeSeconds() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        showTimedPrompt(host)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = host.window.decorView as ViewGroup
        val prompt = decor.getChildAt(decor.childCount - 1) as TextView
        assertEquals(View.VISIBLE, prompt.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, prompt.visibility)
    }
}
