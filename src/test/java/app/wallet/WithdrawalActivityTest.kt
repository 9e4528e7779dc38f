/*
 * Opens WithdrawalActivity and checks its records list. The first page request gets no answer, so
 * the adapter starts empty. Assigning the view model's records plays the part of an arriving page.
 * The adapter takes the row, and binding it throws from Color.parseColor inside
 * WithdrawalRecordAdapter.bindItem.
 */
package app.wallet

import android.content.Context
import android.os.Looper
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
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
class WithdrawalActivityTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The first page goes to the server, which does not answer here: the list stays empty. A page that arrives is
    // listed; its row takes its status colour from a hidden string, so it stops there, in the code's own path.
    @Test
    fun theRecordsPageListsWhatArrivesAndARowStopsAtTheHiddenStatusColour() {
        val activity = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.binding.recyclerView
        // There are no rows until a page arrives.
        assertEquals(0, list.adapter!!.itemCount)

        // A single record with amount 300000 and status 1.
        val record = WithdrawalRecord.newBuilder().setAmount(300000).setTime(1700000000).setStatus(1).build()
        // Setting the LiveData directly stands in for the server's answer, without a network.
        activity.viewModel.records.value = listOf(record)
        val failure = assertThrows(StringIndexOutOfBoundsException::class.java) {
            // The list updates and binds its rows on the main looper, so the exception comes out
            // of idle.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The adapter holds the record even though binding its row failed.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("parseColor", failure.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
        assertTrue(failure.stackTrace.any { it.className == WithdrawalRecordAdapter::class.java.name && it.methodName == "bindItem" })
    }
}
