package app.wallet

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.bridge.AppContextHolder
import app.reward.task.TaskManager
import app.reward2.RemoteRewardRule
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
        WalletManager.rateFlow.value = 0
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The reward of a finished task reaches the balance that the wallet screen shows. The next task's count is kept
    // under a hidden key, the same (empty) key the finished flag was just stored under, so it stops there, in the
    // code's own path, and the balance stays.
    @Test
    fun aRewardEarnedShowsInTheWalletBalanceAndTheNextTaskStopsAtItsHiddenCounterKey() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        idle()
        assertEquals("0.0", activity.binding.balanceText.text.toString())

        val reward = RemoteRewardRule.getCompetedReward(false)
        TaskManager.getTaskStore().finishTask(false, true, null)
        idle()
        assertEquals(reward, WalletManager.rateFlow.value)
        assertEquals("${reward / 100f}", activity.binding.balanceText.text.toString())

        val failure = assertThrows(ClassCastException::class.java) {
            TaskManager.getTaskStore().reportTask("task", null)
        }
        assertEquals("getInt", failure.stackTrace.first { it.className == Store::class.java.name }.methodName)
        assertTrue(failure.stackTrace.any { it.className == "app.reward2.TaskRewardHandler" && it.methodName == "reportTask" })
        idle()
        assertEquals("${reward / 100f}", activity.binding.balanceText.text.toString())
    }

    @Test
    fun theWidgetWalletShowsTheBalance() {
        WalletManager.rateFlow.value = 2500
        val activity = Robolectric.buildActivity(WalletWidgetActivity::class.java).setup().get()
        idle()
        assertEquals("25.0", activity.binding.balanceText.text.toString())
    }

    @Test
    fun theWithdrawScreenShowsTheCoinsAndTheirCash() {
        WalletManager.rateFlow.value = 25000
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        idle()
        assertEquals("25000", activity.binding.countView.text.toString())
        // the cash format's pattern is a hidden string: what is left of it keeps whole yuan
        assertEquals("≈ 2.0 yuan", activity.binding.moneyView.text.toString())
    }

    // Opened with the guide and auto-withdraw flags (their extra names are hidden, so one extra sets both) before any
    // item is listed: the guide over the first item waits, and the screen goes on without a crash.
    @Test
    fun theWithdrawGuideWaitsForItsFirstItem() {
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // only the screen's own crashes count: the wallet database's background start can race another test's
        main.setUncaughtExceptionHandler { _, e -> if (e.stackTrace.any { it.className.startsWith(WithdrawActivity::class.java.name) }) crashes.add(e) }
        try {
            val intent = Intent(context, WithdrawActivity::class.java).putExtra("", true)
            val activity = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(0, activity.binding.rvWallet.childCount)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theRewardWalletShowsTheBalance() {
        WalletManager.rateFlow.value = 1200
        val activity = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        idle()
        assertEquals("12.0", activity.binding.balanceText.text.toString())
    }

    // The coin wallet reads a counter under a hidden key, the same (empty) key a flag is stored under: it stops there.
    @Test
    fun theCoinWalletStopsAtItsHiddenCounterKey() {
        val failure = assertThrows(ClassCastException::class.java) {
            Robolectric.buildActivity(CoinWidgetActivity::class.java).setup()
            idle()
        }
        assertEquals("getInt", failure.stackTrace.first { it.className == Store::class.java.name }.methodName)
        assertTrue(failure.stackTrace.any { it.className == "app.wallet.WalletManager" && it.methodName == "adCountValue" })
    }

    // The experiment groups are hidden strings, all alike, so the first branch's dialog (WithdrawDialogFragment2) is the one made.
    @Test
    fun theWithdrawDialogOfTheHiddenGroupIsTheCoinWithdrawOne() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val dialog = com.app.mobile.ui.core.createWithdrawDialog()
        assertEquals(WithdrawDialogFragment2::class.java, dialog.javaClass)
        dialog.show(activity.supportFragmentManager, "withdraw")
        idle()
        assertEquals(true, dialog.isAdded)
    }
}
