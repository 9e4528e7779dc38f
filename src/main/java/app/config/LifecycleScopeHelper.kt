/*
 * Returns a LifecycleOwner's lifecycle coroutine scope; scopeOf and from are aliases of the
 * four-argument lifecycleScopeOf.
 */
package app.config

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

object LifecycleScopeHelper {
    @JvmStatic
    fun lifecycleScopeOf(first: String, second: String, checked: LifecycleOwner, scopeOwner: LifecycleOwner): LifecycleCoroutineScope {
        return scopeOwner.lifecycleScope
    }

    @JvmStatic
    fun scopeOf(first: String, second: String, checked: LifecycleOwner, scopeOwner: LifecycleOwner) =
        lifecycleScopeOf(first, second, checked, scopeOwner)

    @JvmStatic
    fun from(first: String, second: String, checked: LifecycleOwner, scopeOwner: LifecycleOwner) =
        lifecycleScopeOf(first, second, checked, scopeOwner)

    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
