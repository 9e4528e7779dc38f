/*
 * Keeps a default list of strings, built once on first access, and seeds a MutableStateFlow with
 * it. Observers of itemsFlow therefore start from that default list until new values are assigned
 * to the flow.
 */
package app.wallet

import android.app.Application
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import strings.Strings

/**
 * Wallet List View Model
 *
 * @constructor
 *
 * @param application
 */
class WalletListViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Default List
     */
    val defaultItems: List<String> by lazy {
        // Sixteen entries, each produced by Strings.decode when defaultItems is first read.
        listOf(
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
        )
    }

    /**
     * Items Flow
     */
    val itemsFlow = MutableStateFlow(defaultItems)
}
