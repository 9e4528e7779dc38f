/*
 * Callback contract that reports the index of a selected item.
 */
package VelviTo

interface ItemSelectListener{
    fun onItemSelected(index: Int)
}
