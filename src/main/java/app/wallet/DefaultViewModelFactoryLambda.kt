/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, for places that expect
 * a factory producer function.
 */
package app.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** 给 viewModels 提供一个 factory */
class DefaultViewModelFactoryLambda(
  private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory =
    activity.defaultViewModelProviderFactory
}
