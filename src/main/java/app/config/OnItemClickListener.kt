/*
 * Each default calls the other; implementations must override at least one.
 */
package app.config

/** Called with the item a user taps; listeners override either form. */
interface OnItemClickListener<E> {
    fun onItemClick(item: E): Unit = accept(item)
    fun accept(item: E): Unit = onItemClick(item)
}
