/*
 * Returns whatever createPrimaryDialog builds, the same call AdFactoryProvider makes.
 */
package ad.gift

import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.createPrimaryDialog

/** The loading dialog a reward dialog shows while its ad loads. */
object AdLoadCallbackAltHolder {
    fun create(): BaseBindingDialogFragment<*> = createPrimaryDialog()
}
