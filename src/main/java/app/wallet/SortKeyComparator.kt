/*
 * Orders coin states by the integer after the last separator in their flag. A missing state,
 * additional or flag gives null, which compareValues sorts first.
 */
package app.wallet

import strings.StringDecoder

class SortKeyComparator : Comparator<CoinState?> {
    override fun compare(o1: CoinState?, o2: CoinState?): Int {
        // toInt throws if the last segment is not an integer.
        val k1 = o1?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
        val k2 = o2?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
        return compareValues(k1, k2)
    }
}
