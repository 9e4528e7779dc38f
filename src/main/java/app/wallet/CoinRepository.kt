/*
 * Opens the withdraw item database lazily and returns its single CacheDao under several names;
 * every accessor ends at database.withdrawItemDao(). ItemStore and getAllData expose observeAll.
 * coinFlow maps each balance from WalletManager to a CoinInfo that pairs it with the reward for
 * the ad count stored in Prefs.
 */
package app.wallet

import androidx.room.Room
import app.bridge.AppContextHolder
import app.reward.task.TaskManager
import app.reward2.RemoteRewardRule
import app.store.Prefs
import com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The wallet's local store: the withdraw tiers in Room, and the coin balance with the coins the next ad brings. */
object CoinRepository {
    /**
     * The JvmName stops this getter from clashing with getInstance below on the JVM; both return
     * this object.
     */
    @get:JvmName("instanceValue")
    val instance: CoinRepository get() = this

    fun getInstance(): CoinRepository = this

    /**
     * Built on the first dao() call, which needs AppContextHolder to have a context by then; every
     * later call uses the same database file, withdraw_item.db.
     */
    private val database: WithdrawItemDatabase by lazy {
        Room.databaseBuilder(AppContextHolder.requireContext(), WithdrawItemDatabase::class.java, "withdraw_item.db").build()
    }

    fun dao(): CacheDao = database.withdrawItemDao()

    fun cacheDao(): CacheDao = dao()

    /**
     * The ad count is read from Prefs, defaulting to 0, only when a new balance arrives, so a
     * change to the count alone emits nothing.
     */
    fun coinFlow(): Flow<CoinInfo> = WalletManager.balanceFlow.map { coin ->
        CoinInfo(coin, RemoteRewardRule.getRewardByCount(Prefs.getInstance().getInt(TaskManager.taskStore.countKey, 0)))
    }

    data class CoinInfo(val coin: Int, val coinPerAd: Int)

    val dao: CacheDao get() = dao()

    fun getWithdrawDao(): CacheDao = dao()

    fun withdrawDao(): CacheDao = dao()

    fun getAllData(): Flow<List<WithdrawItem>> = dao().observeAll()

    val coinStates: ItemStore get() = ItemStore

    fun getStore(): ItemStore = ItemStore

    fun coinStore(): ItemStore = ItemStore

    /** The withdraw tiers as the screens observe them. */
    object ItemStore {
        /**
         * Renamed for the same reason as instance: the default getter name would clash with
         * getFlow.
         */
        @get:JvmName("flowValue")
        val flow: Flow<List<WithdrawItem>> get() = dao().observeAll()

        fun getFlow(): Flow<List<WithdrawItem>> = flow

        fun asFlow(): Flow<List<WithdrawItem>> = flow

        fun getCoinFlow(): Flow<List<WithdrawItem>> = flow
    }
}
