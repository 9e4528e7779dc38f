/*
 * Orders withdraw items by ascending weight, lowest first.
 */
package app.wallet

class ItemPriorityComparator : Comparator<WithdrawItem> {

    override fun compare(a: WithdrawItem, b: WithdrawItem): Int {
        return compareValues(a.weight, b.weight)
    }
}
