/*
 * Contract for returning an integer value for a given integer index.
 */
package RenvoTia

internal interface IndexedValueProvider {
    fun valueAt(index: Int): Int
}
