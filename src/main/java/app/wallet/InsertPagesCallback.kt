/*
 * When the wallet config loads, writes the default withdraw items into the database on the IO
 * dispatcher, in a scope tied to the process lifecycle. One item is always inserted. For one ad
 * channel, the items built by WalletManager are added as well. primary decides the flags of the
 * default item, which is why InsertExtraPagesCallback passes false.
 */
package app.wallet

import androidx.lifecycle.ProcessLifecycleOwner
import app.config.LifecycleScopeHelper
import com.app.mobile.ui.core.getAdChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

/** Once the wallet config is in, writes the default withdraw items; [primary] decides the novice flags. */
internal open class InsertPagesCallback(private val primary: Boolean = true) : WalletCallback {
    override fun onSuccess() {
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch(Dispatchers.IO) {
            val id = WalletManager.withdrawItem?.additional?.flag
            // The flag and needViewCount come from WalletManager.withdrawItem, with 5 views when
            // either is missing; primary fills one flag slot and its negation fills the last.
            val items = mutableListOf(
                WithdrawItem(
                    0, 30, 30, id, 1,
                    WalletManager.withdrawItem?.additional?.needViewCount ?: 5,
                    primary, false, false, !primary
                )
            )
            // Only for this one channel are the extra items from buildWalletItems appended after
            // the default.
            if (getAdChannel() == StringDecoder.decode("", "")) {
                items.addAll(WalletManager.buildWalletItems())
            }
            for (item in items) {
                // Items are inserted one at a time in list order, so the default goes in first.
                CoinRepository.dao().insert(item)
            }
        }
    }

    /**
     * A failed config writes nothing.
     */
    override fun onFailed() {}
}

/**
 * Runs the same insert with primary false, which reverses the two novice-related flags.
 */
internal class InsertExtraPagesCallback : InsertPagesCallback(false)
