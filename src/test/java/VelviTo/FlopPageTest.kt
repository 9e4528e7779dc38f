/*
 * Robolectric test of the card-flip page hosted in FragmentHostActivity. It starts the host from a
 * plain FragmentActivity, launches the recorded intent, taps the first card and runs the clock
 * past the flip animation. It expects a ClassCastException from WalletManager.adCountValue and a
 * flip count that has already dropped from 30 to 29.
 */
package VelviTo

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import app.wallet.WalletManager
import com.app.mobile.ui.core.FragmentHostActivity
import com.game.mobile.ui.flop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlopPageTest {

    // The card-flip page deals nine cards face down with thirty flips to the hour. A tapped card turns over (a 2.65 s
    // animation), spends a flip and opens the task dialog, which stops at the wallet's hidden counter key.
    @Test
    fun aTurnedCardSpendsAFlipAndOpensTheTaskDialog() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("flop", Context.MODE_PRIVATE)))
        WalletManager.balanceFlow.value // the wallet has loaded before a game opens (the home page shows the balance)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // FragmentHostActivity.start only records an intent here; the next line launches that
        // intent with Robolectric.
        FragmentHostActivity.start(host, FlopFragment::class.java, FlopFragment::class.java.name)
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Drains the main looper so the RecyclerView lays out its cards before they are counted.
        ShadowLooper.idleMainLooper()
        val cards = page.findViewById<RecyclerView>(R.id.recycler)
        val count = page.findViewById<TextView>(R.id.countText)
        assertEquals(9, cards.childCount)
        assertEquals("30", count.text.toString())

        cards.getChildAt(0).findViewById<android.view.View>(R.id.flopImage).performClick()
        // Three seconds cover the 2.65 s turn, so the dialog opens within this idle.
        val stop = assertThrows(ClassCastException::class.java) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) }
        assertTrue(stop.stackTrace.any { it.className == "app.wallet.WalletManager" && it.methodName == "adCountValue" })
        // The flip was spent before the dialog's exception, so the count already reads 29.
        assertEquals("29", count.text.toString())
    }
}
