/*
 * Returns the activity's ViewModelStore, read at each invoke rather than at construction.
 */
package app.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(
  private val activity: ComponentActivity
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
