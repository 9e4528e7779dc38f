/*
 * Holds a fixed pool of prize entries and random helpers that draw from it. Nine labels are
 * decoded once, when the object initializes. items reuses those labels, and how often each one
 * repeats sets its odds in a uniform draw. splitAmount separately divides a numeric amount into
 * random parts.
 */
package app.json

import strings.StringDecoder
import kotlin.random.Random

object PrizePool {

    @JvmField
    val labelOne = StringDecoder.decode("", "")
    @JvmField
    val labelTwo = StringDecoder.decode("", "")
    @JvmField
    val labelThree = StringDecoder.decode("", "")
    @JvmField
    val labelFour = StringDecoder.decode("", "")
    @JvmField
    val labelFive = StringDecoder.decode("", "")
    @JvmField
    val labelSix = StringDecoder.decode("", "")
    @JvmField
    val labelSeven = StringDecoder.decode("", "")
    @JvmField
    val labelEight = StringDecoder.decode("", "")
    @JvmField
    val labelNine = StringDecoder.decode("", "")

    /**
     * 60,000 milliseconds, which is one minute.
     */
    const val timeoutMillis = 60_000L
    /**
     * Holds 32 entries. A uniform draw returns a labelNine entry with chance 10/32 and a
     * labelThree entry with chance 1/32.
     */
    @JvmField
    val items = arrayListOf(
        JsonItem(labelOne, StringDecoder.decode("", "")),
        JsonItem(labelOne, StringDecoder.decode("", "")),
        JsonItem(labelOne, StringDecoder.decode("", "")),
        JsonItem(labelOne, StringDecoder.decode("", "")),
        JsonItem(labelTwo, StringDecoder.decode("", "")),
        JsonItem(labelTwo, StringDecoder.decode("", "")),
        JsonItem(labelThree, StringDecoder.decode("", "")),
        JsonItem(labelFour, StringDecoder.decode("", "")),
        JsonItem(labelFive, StringDecoder.decode("", "")),
        JsonItem(labelFive, StringDecoder.decode("", "")),
        JsonItem(labelFive, StringDecoder.decode("", "")),
        JsonItem(labelFive, StringDecoder.decode("", "")),
        JsonItem(labelSix, StringDecoder.decode("", "")),
        JsonItem(labelSix, StringDecoder.decode("", "")),
        JsonItem(labelSeven, StringDecoder.decode("", "")),
        JsonItem(labelSeven, StringDecoder.decode("", "")),
        JsonItem(labelSeven, StringDecoder.decode("", "")),
        JsonItem(labelSeven, StringDecoder.decode("", "")),
        JsonItem(labelEight, StringDecoder.decode("", "")),
        JsonItem(labelEight, StringDecoder.decode("", "")),
        JsonItem(labelEight, StringDecoder.decode("", "")),
        JsonItem(labelEight, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", "")),
        JsonItem(labelNine, StringDecoder.decode("", ""))
    )

    // Splits amount into `total` random positive parts that add up to amount, in shuffled order.
    fun splitAmount(total: Int, amount: Long): ArrayList<Long> {
        var remainingAmount = amount
        var remainingCount = total
        // Needs at least one part and at least one unit per part, otherwise the result is an empty
        // list.
        if (remainingAmount < remainingCount || remainingCount < 1) return arrayListOf()
        val output = LongArray(remainingCount)
        for (i in 0 until output.size - 1) {
            // Each draw is capped below twice the current average, so every remaining part still
            // gets at least one unit. Example: total 3 and amount 10 give bound 6 and a first draw
            // of 1 to 5; after drawing 4, the next bound is 6/2*2 = 6.
            val bound = remainingAmount / remainingCount * 2
            output[i] = Random.nextLong(bound - 1) + 1
            remainingAmount -= output[i]
            remainingCount--
        }
        // The last part takes the remainder, so the sum equals amount; in the example, drawing 5
        // leaves 1.
        output[output.size - 1] = remainingAmount
        val asList = output.toCollection(ArrayList())
        // Shuffling stops the remainder from always coming last.
        asList.shuffle()
        return asList
    }

    fun pickRandom(): JsonItem = items[Random.nextInt(0, items.size)]

    fun pickRandomItems(count: Int): ArrayList<JsonItem> {
        val arrayList = ArrayList<JsonItem>()
        // Shuffles a copy, so items keeps its order; a count above 32 returns every entry once.
        arrayList.addAll(items.shuffled().take(count))
        return arrayList
    }

}

/**
 * JsonItem is another name for UserProfile.
 */
typealias JsonItem = UserProfile
