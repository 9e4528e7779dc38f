/*
 * Sorts each emitted list of withdraw items by weight, submits it to the activity's adapter and
 * selects the lowest-weight item.
 */
package app.wallet

import kotlinx.coroutines.flow.FlowCollector

internal class SortedListCollector(
    private val rewardActivity: RewardActivity,
) : FlowCollector<List<WithdrawItem>> {

    override suspend fun emit(value: List<WithdrawItem>) {
        val sorted = value.sortedWith(ItemPriorityComparator())
        RewardActivity.adapterOf(rewardActivity).submitItems(sorted, true)
        // An empty list skips selection, since first() would throw.
        if (sorted.isNotEmpty())
            rewardActivity.onWithdrawItem(sorted.first())
    }
}
