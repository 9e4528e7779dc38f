/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner. Any other type throws
 * ClassCastException.
 */
package app.wallet

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStoreOwner 生产者，供 by viewModels 使用
 */
class OwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as androidx.lifecycle.ViewModelStoreOwner
}
