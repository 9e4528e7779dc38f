package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.DialogBinding

abstract class BaseBindingFragment : app.config.BaseBindingFragment<DialogBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        return DialogBinding.inflate(inflater, container, false)
    }
}
