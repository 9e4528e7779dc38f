/*
 * Holds a fixed list of 38 strings and exposes it both as a plain list and through a state flow.
 * The list is built lazily, but creating itemsFlow reads it during construction, so every entry is
 * decoded as soon as the view model is created.
 */
package itemlist

import android.app.Application
import app.config.StringViewModel as BaseAndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import strings.StringDecoder

class ItemListViewModel(application: Application) : BaseAndroidViewModel(application) {

    @JvmField
    val itemsLazy = lazy {
        listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Returns the same list instance on every call, because the lazy keeps its first result.
     */
    fun getItems(): List<String> {
        return itemsLazy.value
    }

    /**
     * This must stay declared after itemsLazy. Property initializers run top to bottom, so
     * getItems() would otherwise read itemsLazy before it is assigned and fail with a
     * NullPointerException.
     */
    @JvmField
    val itemsFlow = MutableStateFlow(getItems())

    /**
     * Returns the mutable flow itself, so callers can also replace its value. It starts out
     * holding the list from getItems().
     */
    fun getItemsFlow() = itemsFlow
}
