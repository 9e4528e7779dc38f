/*
 * Sorts each emitted list by ascending weight, passes it to the adapter and selects the
 * lowest-weight item. An empty list selects nothing.
 */
package app.wallet

import kotlinx.coroutines.flow.FlowCollector

/**
 * 列表排序收集：按权重升序排序，提交给适配器并刷新默认选中项
 */
class ListSortCollector(private val fragment: WithdrawDialogFragment2) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        val sorted = value.sortedBy { it.weight }
        fragment.adapter.setItems(sorted, true)
        if (sorted.isNotEmpty()) {
            fragment.selectItem(sorted[0])
        }
    }
}
