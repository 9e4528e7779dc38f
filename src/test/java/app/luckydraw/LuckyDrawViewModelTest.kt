/*
 * Tests LuckyDrawViewModel.spin. Each spin is run to its end by moving the main looper's clock
 * five seconds. After that, highlight holds the index into prizes of the cell the marquee stopped
 * on, and the callback has fired.
 */
package app.luckydraw

import android.app.Application
import app.dialog.Callback2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LuckyDrawViewModelTest {

    // The 3x3 marquee: a spin runs four rounds and stops on the cell of the prize asked for, then calls back.
    @Test
    fun aSpinStopsOnThePrizeCell() {
        val viewModel = LuckyDrawViewModel(RuntimeEnvironment.getApplication() as Application)
        var finished = 0
        val callback = object : Callback2 { override fun onFinished() { finished++ } }

        viewModel.spin(30, callback)
        // Five seconds must cover the whole run; a shorter step would leave highlight partway
        // along the path.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(3, viewModel.highlight.value)
        // highlight indexes prizes, so the stopping cell's cashNum must equal the amount asked
        // for: 30 lands on index 3.
        assertEquals(30, viewModel.prizes.value[viewModel.highlight.value].cashNum)

        viewModel.spin(2000, callback)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(0, viewModel.highlight.value)
        // One callback per spin: two spins give 2.
        assertEquals(2, finished)
        // Eight of the nine cells are enabled, the ring the marquee runs on.
        assertTrue(viewModel.prizes.value.count { it.enabled } == 8)
    }

    // A result of nothing stops on one of the marquee's empty cells (the centre is not on its path).
    @Test
    fun aZeroResultStopsOnAnEmptyCell() {
        val viewModel = LuckyDrawViewModel(RuntimeEnvironment.getApplication() as Application)
        // Twelve spins are run because a zero result may pick a different empty cell each time;
        // every pick must have a cashNum of 0.
        repeat(12) {
            viewModel.spin(0, object : Callback2 { override fun onFinished() {} })
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            assertEquals(0, viewModel.prizes.value[viewModel.highlight.value].cashNum)
        }
    }
}
