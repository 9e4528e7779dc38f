/*
 * Collects lists of withdraw items, sorts them by weight, submits them to the fragment's adapter
 * and selects the first item. When exactly six items arrive and WalletManager allows it, the guide
 * is shown after 200 ms.
 */
package app.wallet

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SortedItemsCollector(
    private val fragment: CoinRewardFragment
) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val sortedList = value.sortedWith(ItemValueComparator())
        fragment.getCoinAdapterOf().submitListWithDiff(sortedList, true)
        if (sortedList.isNotEmpty()) fragment.onWithdrawItem(sortedList.first())
        if (sortedList.size == 6 && WalletManager.shared.shouldShowGuide()) {
            // delay suspends this collector, so the flow's next list waits until showGuide has
            // been called.
            delay(200)
            fragment.showGuide()
        }
    }
}
