/*
 * Contract for consuming a given number of times.
 */
package RenvoTia

internal interface TimesSpender {
    fun spend(needTimes: Int)
}
