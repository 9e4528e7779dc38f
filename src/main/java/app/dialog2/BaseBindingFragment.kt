/*
 * Fixes the config base fragment's binding type to DialogBinding and inflates it without attaching
 * it to the container.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.DialogBinding

abstract class BaseBindingFragment : app.config.BaseBindingFragment<DialogBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        return DialogBinding.inflate(inflater, container, false)
    }
}
