/*
 * Returns the viewModelStore of the lazily resolved owner. The owner is resolved when invoke first
 * reads ownerDelegate.value, not at construction.
 */
package app.wallet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * ViewModelStore 生产者，从 ownerDelegate 获取 ViewModelStoreOwner 的 viewModelStore
 */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
