/*
 * Walks the vehicle screens end to end under Robolectric. MaintenanceRecordActivity saves cars,
 * ListActivity lists them and picks the current one, and CalendarFragment shows and edits that
 * car's maintenance, which VehicleStore keeps. Each test registers CacheProvider under its
 * authority and installs a fresh Prefs store before anything else runs. idle() runs the main
 * looper's pending work after clicks, so dialogs, saves and collectors have finished before each
 * assertion.
 */
package app.vehicle

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.provider.CacheProvider
import app.store.Prefs
import app.store.Store
import com.othershe.calendarview.weiget.CalendarView
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VehicleTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(CacheProvider::class.java, "neo.android.ctscroge.tjb.cache")
        // a fresh store per test, as a fresh start of the app has
        Prefs.setStore(Store(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fills in name and plate and picks a date through the dialog, then saves. It returns the
     * screen so callers can check that it finished.
     */
    private fun addCar(name: String, plate: String, year: Int): MaintenanceRecordActivity {
        val screen = Robolectric.buildActivity(MaintenanceRecordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.name_field).setText(name)
        screen.findViewById<EditText>(R.id.number_field).setText(plate)
        screen.findViewById<View>(R.id.date_field).performClick()
        idle()
        // DatePicker months start at 0, so 2 is March.
        ShadowDialog.getLatestDialog().findViewById<DatePicker>(R.id.date_picker).updateDate(year, 2, 1)
        idle()
        screen.findViewById<View>(R.id.save_button).performClick()
        idle()
        return screen
    }

    private fun calendarPage(): CalendarFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = CalendarFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        return page
    }

    @Test
    fun addsTwoCarsPicksOneAndKeepsItsMaintenanceRecord() {
        // A finishing screen means the save was accepted.
        assertTrue(addCar("Sedan", "A12345", 2020).isFinishing)
        assertTrue(addCar("Van", "B67890", 2021).isFinishing)

        val list = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        idle()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 720, 1600)
        // The rows appear in the order the cars were saved.
        assertEquals(listOf("Sedan", "Van"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.name_view).text.toString() })
        // The second row's button makes Van the current car.
        rows.getChildAt(1).findViewById<View>(R.id.current_button).performClick()
        idle()

        val page = calendarPage()
        val root = page.requireView()
        assertEquals("Van", root.findViewById<TextView>(R.id.vehicle_name).text.toString())
        assertEquals("B67890", root.findViewById<TextView>(R.id.vehicle_number).text.toString())
        root.findViewById<EditText>(R.id.oil_amount_input).setText("4.5")
        root.findViewById<CheckBox>(R.id.wash_check_box).performClick()
        idle()

        // A new host and page read the values back, so they must come from storage and not from
        // the first page's views.
        val again = calendarPage().requireView()
        assertTrue(again.findViewById<CheckBox>(R.id.wash_check_box).isChecked)
        assertEquals("4.5", again.findViewById<EditText>(R.id.oil_amount_input).text.toString())
        val stored = VehicleStore.findActiveVehicle()!!
        assertEquals("Van", stored.name)
        // The text 4.5 is stored as the float 4.5f.
        assertEquals(4.5f, stored.oilAmount)
        assertTrue(stored.maintenanceStatus.wash)
    }

    // Once the car list comes again with the same count, the page shows the first calendar: the month buttons move it.
    @Test
    fun theMonthButtonsMoveTheCalendarOnShow() {
        addCar("Sedan", "A12345", 2020)
        val root = calendarPage().requireView()
        root.findViewById<CheckBox>(R.id.wash_check_box).performClick()
        idle()
        val first = root.findViewById<CalendarView>(R.id.first_calendar)
        assertEquals(View.VISIBLE, first.visibility)
        var shown: IntArray? = null
        first.setOnPagerChangeListener { shown = it }
        root.findViewById<View>(R.id.next_month_button).performClick()
        // Only checks that moving a month notifies the calendar's pager listener.
        assertTrue(shown != null)
    }

    // The page's view is made again (as when it comes back from the back stack): the old view's collectors end with it.
    @Test
    fun aPageWhoseViewIsMadeAgainCollectsTheCarsOnce() {
        addCar("Sedan", "A12345", 2020)
        val page = calendarPage()
        // Detaching and attaching destroys the page's view and makes it again. A subscriptionCount
        // of 1 shows that the old view's collector was cancelled.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        idle()
        assertEquals(1, ViewModelProvider(page)[VehicleViewModel::class.java].vehicles.subscriptionCount.value)
    }

    @Test
    fun aCarWithoutAPlateIsRefused() {
        // Only the name is filled; the plate and date are left empty.
        val screen = Robolectric.buildActivity(MaintenanceRecordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.name_field).setText("Sedan")
        screen.findViewById<View>(R.id.save_button).performClick()
        idle()

        assertTrue(ShadowToast.shownToastCount() > 0)
        assertFalse(screen.isFinishing)
        // A refused save stores nothing at all, so loadVehicles gives null rather than an empty
        // list.
        assertNull(VehicleStore.loadVehicles())
    }
}
