/*
 * Collects withdraw item lists, sorts them by ascending weight and passes them to the fragment's
 * adapter.
 */
package app.wallet

import com.app.mobile.ui.core.getAdChannel
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class SortedListCollector(private val fragment: CoinWithdrawFragment) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        applySortedList(value)
    }

    private suspend fun applySortedList(list: List<WithdrawItem>) {
        // sortedWith is stable, so items with equal weights keep their input order.
        val sortedList = list.sortedWith(SortOrderComparator())
        fragment.adapterOf().setData(sortedList, true)

        val bn = WalletManager
        // With auto withdraw on, the lowest-weight item is withdrawn at once; an empty list skips
        // this step.
        if (bn.isAutoWithdrawEnabled()) {
            if (sortedList.isNotEmpty()) {
                val scheduledFirstItem = sortedList.first()
                fragment.onWithdrawItem(scheduledFirstItem)
            }
            // After this pass, auto withdraw is turned off unless the ad channel equals the
            // decoded value.
            if (getAdChannel() != StringDecoder.decode("", "")) {
                bn.disableAutoWithdraw()
            }
        }
    }
}
