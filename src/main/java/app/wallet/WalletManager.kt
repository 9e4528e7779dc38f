/*
 * Keeps an ad counter in Prefs and writes withdraw items into CoinRepository. onAdViewed and
 * onAdBonus each read the count through getAdCount and write back a larger value. syncWalletItems
 * launches in the caller's scope and passes a callback to fetchWalletConfig, which only stores it
 * in fetchCallback. When that callback's onSuccess runs, items are built from the shared
 * withdrawItem and inserted on Dispatchers.IO.
 */
package app.wallet

import androidx.lifecycle.ProcessLifecycleOwner
import com.app.mobile.ui.core.getAdChannel
import app.config.LifecycleScopeHelper as LifecycleScopes
import events.AdBonusEvent
import events.AdViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.store.Prefs
import strings.StringDecoder

/**
 * 钱包与奖励数值管理器
 */
object WalletManager {

    /**
     * Shared source for each built item's id and view count; while null, the id is null and the
     * count falls back to 5 or 10.
     */
    var withdrawItem: WithdrawConfig? = null

    // 广告计数的持续流
    private val adCountFlow: SharedFlow<Int> = Prefs.get()
        .intFlow(
            StringDecoder.decode("", ""), 0
        ).stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, 0)

    /**
     * The collect below never completes, so this coroutine keeps the eagerly started flow
     * subscribed for the process lifetime.
     */
    init {
        // 持续收集计数流，collect 永不结束
        CoroutineScope(Dispatchers.IO).launch {
            adCountFlow.collect { }
        }
    }

    /**
     * Reads Prefs directly instead of adCountFlow, so each call sees the latest stored value, or 0
     * if none was stored.
     */
    fun getAdCount(): Int {
        return Prefs.get().getInt(
            StringDecoder.decode("", ""), 0
        )
    }

    /** 广告事件带非空 id 时计数加 1 */
    val onAdViewed: (AdViewEvent) -> Unit = { event ->
        if (event.adId.isNotEmpty()) {
            // Example: a stored 3 becomes 4; an event with an empty adId leaves it at 3.
            val count = getAdCount() + 1
            Prefs.get().putInt(
                StringDecoder.decode("", ""), count
            )
        }
    }

    /** 奖励事件计数加 2 */
    val onAdBonus: (AdBonusEvent) -> Unit = { _ ->
        val count = getAdCount() + 2
        Prefs.get().putInt(
            StringDecoder.decode("", ""), count
        )
    }

    /**
     * Each call to fetchWalletConfig replaces the previous callback.
     */
    var fetchCallback: WalletCallback? = null

    /** 保存配置回调 */
    suspend fun fetchWalletConfig(callback: WalletCallback) {
        this.fetchCallback = callback
    }

    /** 配置拉取成功后写入默认提现条目，primary 决定条目的标记位 */
    fun syncWalletItems(scope: CoroutineScope, primary: Boolean) {
        // The two branches differ only in the first item's last four flags: primary gives
        // true,false,false,false and non-primary gives false,false,false,true.
        if (primary) {
            scope.launch {
                fetchWalletConfig(object : WalletCallback {
                    override fun onSuccess() {
                        val owner = ProcessLifecycleOwner.get()
                        // Inserts run on Dispatchers.IO in a scope taken from the process
                        // lifecycle owner, not in the caller's scope.
                        LifecycleScopes.lifecycleScopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                            val id = withdrawItem?.additional?.id
                            // The first item always uses 1 as its fifth argument and falls back to
                            // 5 views.
                            val items = mutableListOf(
                                WithdrawItem(
                                    0, 30, 30, id, 1,
                                    withdrawItem?.additional?.needViewCount ?: 5,
                                    true, false, false, false
                                )
                            )
                            // On a matching channel, four more items are added, giving five
                            // inserts in all.
                            if (getAdChannel() == StringDecoder.decode("", "")) {
                                items.addAll(buildWalletItems())
                            }
                            for (item in items) {
                                // Inserted one at a time, the single default item first and then
                                // positions 1 to 4.
                                CoinRepository.dao().insert(item)
                            }
                        }
                    }

                    override fun onFailed() {}
                })
            }
        } else {
            scope.launch {
                fetchWalletConfig(object : WalletCallback {
                    override fun onSuccess() {
                        val owner = ProcessLifecycleOwner.get()
                        LifecycleScopes.lifecycleScopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                            val id = withdrawItem?.additional?.id
                            val items = mutableListOf(
                                WithdrawItem(
                                    0, 30, 30, id, 1,
                                    withdrawItem?.additional?.needViewCount ?: 5,
                                    false, false, false, true
                                )
                            )
                            if (getAdChannel() == StringDecoder.decode("", "")) {
                                items.addAll(buildWalletItems())
                            }
                            for (item in items) {
                                CoinRepository.dao().insert(item)
                            }
                        }
                    }

                    override fun onFailed() {}
                })
            }
        }
    }

    /** 转化模型 */
    fun buildWalletItems(): MutableList<WithdrawItem> {
        // Yields [1, 2, 3, 4], one page number per item.
        val pages = MutableList(4) { it + 1 }
        // Unlike the default item, these fall back to 10 views when withdrawItem or its additional
        // is null.
        return pages.map { pos ->

            WithdrawItem(
                0,
                30,
                30,
                withdrawItem?.additional?.id,
                pos,
                withdrawItem?.additional?.needViewCount ?: 10,
                true, false, false, false
            )

        }.toMutableList()

    }
}
