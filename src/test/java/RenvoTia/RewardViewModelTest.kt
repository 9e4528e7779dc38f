/*
 * Robolectric test of RewardViewModel's daily spins and reward boxes, with the app context and
 * prefs store set before each test.
 */
package RenvoTia

import android.content.Context
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardViewModelTest {
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // A spin takes one of the day's spins and readies the box whose threshold it reaches; watching its ad opens it.
    @Test
    fun aSpinReadiesTheNextBoxAndItsRewardOpensIt() {
        val viewModel = RewardViewModel(RuntimeEnvironment.getApplication())
        assertEquals(30, viewModel.remainTimesFlow.value)
        assertEquals(listOf(0, 0, 0, 0), viewModel.awardListFlow.value.map { it.status })

        // Spins used go from 0 to 1, which meets the first box's needTimes of 1, so 30 becomes 29
        // and box 0 turns STATUS_AVAILABLE while the other three stay 0.
        viewModel.addFreeTime()
        assertEquals(29, viewModel.remainTimesFlow.value)
        assertEquals(listOf(AwardStatus.STATUS_AVAILABLE, 0, 0, 0), viewModel.awardListFlow.value.map { it.status })

        val award = viewModel.generateAward()
        assertEquals(1, award.needTimes)
        // Recording the unlocked award moves box 0 from available to STATUS_RECEIVED and leaves
        // the rest unchanged.
        viewModel.addUnlockedAward(award)
        assertEquals(listOf(AwardStatus.STATUS_RECEIVED, 0, 0, 0), viewModel.awardListFlow.value.map { it.status })
    }
}
