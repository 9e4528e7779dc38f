package app.wallet

/**
 * Orders withdraw items by ascending weight for SortedItemsCollector.
 */
internal class ItemValueComparator : Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
        return compareValues(o1.weight, o2.weight)
    }
}
