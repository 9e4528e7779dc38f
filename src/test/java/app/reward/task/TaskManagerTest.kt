/*
 * Reports four tasks through TaskManager and checks two things: the TaskRecords posted on
 * EventBus, and the growth of WalletManager.rewardFlow. The rewards run 576 three times, then 316.
 */
package app.reward.task

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.bridge.AppContextHolder
import app.reward2.TaskRecord
import app.store.Prefs
import app.store.Store
import app.wallet.WalletManager
import com.tencent.mmkv.MMKV
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskManagerTest {

    /**
     * Held RESUMED from the start, so an observer that needs STARTED is active at once.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
        Prefs.setStore(Store(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun eachReportedRewardAdAddsItsTierRewardToTheBalanceAndTellsTheDialogs() {
        val records = mutableListOf<TaskRecord>()
        EventBus.observeEvent(Owner(), TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { record: TaskRecord ->
            records.add(record)
        }
        // Runs the observer's posted registration before any task is reported, so no record is
        // missed.
        shadowOf(Looper.getMainLooper()).idle()
        // The starting balance is read first, so the check doesn't depend on what earlier tests
        // added.
        val before = WalletManager.rewardFlow.value

        repeat(4) { TaskManager.reportTask("task", null) }
        shadowOf(Looper.getMainLooper()).idle()

        // Worked through: 576 × 3 + 316 = 2044 is added to the balance.
        assertEquals(listOf(576, 576, 576, 316), records.map { it.reward })
        assertEquals(before + 576 * 3 + 316, WalletManager.rewardFlow.value)
        Thread.sleep(1000) // the server-side report runs in GlobalScope: let it end inside this test
    }
}
