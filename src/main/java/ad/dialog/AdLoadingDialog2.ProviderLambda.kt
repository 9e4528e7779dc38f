/*
 * Returns the dialog built by createPrimaryDialog each time it is invoked.
 */
package ad.dialog

import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.createPrimaryDialog

object ProviderLambda : () -> BaseBindingDialogFragment<*> {
    override fun invoke() = createPrimaryDialog()
}
