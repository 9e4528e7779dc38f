/*
 * Runs WithdrawViewModel's withdraw gates and payment calls under Robolectric and collects every
 * ResultStatus its callback reports, so each test can compare the whole sequence in order. The
 * gate test changes WalletManager.balanceFlow, AdViewCounter and the view model's loginDays
 * between calls, so each call gets one gate further than the one before. The request tests pump
 * the main looper until both answers arrive or ten seconds pass. setUp points AppContextHolder and
 * Prefs at the test application before any view model is made.
 */
package app.wallet

import android.content.Context
import android.os.Looper
import app.bridge.AppContextHolder
import app.store.Prefs
import app.store.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawGateTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a fresh instance of the class for each test, so this list starts empty every
     * time.
     */
    private val results = mutableListOf<ResultStatus>()
    private val callback = object : WithdrawContract {
        override fun onWithdrawResult(withdrawErrorCode: ResultStatus, walletItem: CoinState) {
            results += withdrawErrorCode
        }
    }
    /**
     * The gate test's numbers fit this tier: 2999 coins fail and 3000 pass, one watched ad fails
     * and one more passes, two login days fail and three pass.
     */
    private val item = CoinState(3000, 1, TaskProgress("tier", 0, 2, 0, 3, true))

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        Prefs.setStore(Store(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }

    // The tier's gates answer in the code's order: coins, then ads watched this hour, then login days.
    @Test
    fun theGatesAnswerCoinsThenAdsWatchedThenLoginDays() {
        val viewModel = WithdrawViewModel(RuntimeEnvironment.getApplication())

        WalletManager.balanceFlow.value = 2999
        viewModel.checkWithdrawConditions(item, callback)
        WalletManager.balanceFlow.value = 3000
        // This clears the coin gate, so the next call stops at the ad count instead.
        AdViewCounter.adViewCount = 1
        viewModel.checkWithdrawConditions(item, callback)
        AdViewCounter.incrementAdViewCount()
        viewModel.loginDays.value = 2
        viewModel.checkWithdrawConditions(item, callback)
        viewModel.loginDays.value = 3
        viewModel.checkWithdrawConditions(item, callback)

        assertEquals(
            listOf(
                ResultStatus.COIN_DISCONTENT,
                ResultStatus.VIEW_COUNT_DISCONTENT,
                ResultStatus.LOGIN_DAY_DISCONTENT,
                ResultStatus.START_WITHDRAW,
            ),
            results,
        )
    }

    // A withdraw that passed the gates goes through the code's own PrePay request, with or without a tier flag;
    // without its server it fails.
    @Test
    fun aWithdrawWithoutTheServerAnswersFailed() {
        val viewModel = WithdrawViewModel(RuntimeEnvironment.getApplication())
        viewModel.requestWithdraw(item, callback)
        viewModel.requestWithdraw(CoinState(3000, 1, null), callback)
        // The answers can come back after background work, so the loop runs the main looper's
        // queued tasks and sleeps briefly between checks, giving up after ten seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(ResultStatus.FAILED, ResultStatus.FAILED), results)
    }

    // The wallet's payment policy without its server: the caller hears that it failed.
    @Test
    fun theWalletPolicyWithoutTheServerAnswersFailed() {
        var failed = false
        // runBlocking waits for the call to finish, so failed is set before the assert reads it.
        runBlocking {
            WalletManager.fetchWalletConfig(object : WalletCallback {
                override fun onSuccess() {}
                override fun onFailed() { failed = true }
            })
        }
        assertTrue(failed)
    }
}
