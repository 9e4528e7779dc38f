/*
 * Shows a bottom-gravity dialog that asks the user to confirm or cancel and hands the choice to an
 * outside listener. initViews wires the cancel text and confirm button to private handlers. Each
 * handler logs a click event and then calls the listener, if one has been set. EmpowerListener
 * turns cancel into onDisagree.
 */
package app.wallet

import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import app.config2.ConfigViewModel
import app.databinding.FragmentEmpowerBinding
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import strings.Strings.StringDecoder

class EmpowerFragment :
    BaseBindingDialogFragment<FragmentEmpowerBinding>() {

    private val viewModel by viewModels<ConfigViewModel>()
    /**
     * Stays null until setListener runs; clicks before that are still tracked but reach no
     * callback.
     */
    private var listener: OnclickEmpowerListener? = null

    override fun initViews() {
        binding.tvCancel.setOnClickListener { onCancelClick(this, it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(this, it) }
    }

    @JvmName("viewModelOf")
    fun getViewModel(): ConfigViewModel = viewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmpowerBinding {
        // Passing false keeps the inflated root detached from container here.
        return FragmentEmpowerBinding.inflate(inflater, container, false)
    }
    fun setListener(onclickEmpowerListener: OnclickEmpowerListener) {
        this.listener = onclickEmpowerListener
    }

    interface OnclickEmpowerListener {
        fun onConfirm()
        fun cancel()
    }

    override fun getPageName(): String = StringDecoder.decode("","")
    override fun getGravity(): Int = Gravity.BOTTOM

    // Both buttons report a click under this page's name before notifying the listener
    private fun onCancelClick(view: EmpowerFragment,v: View){
        EventTracker.instance.trackButtonClick(view.getPageName() + StringDecoder.decode("",""))
        view.listener?.cancel()
    }

    private fun onConfirmClick(view: EmpowerFragment,v: View){
        EventTracker.instance.trackButtonClick(view.getPageName() + StringDecoder.decode("",""))
        view.listener?.onConfirm()
    }

    /**
     * Adds no members, so any AdDialogListener is accepted by setListener.
     */
    interface AdDialogListener : OnclickEmpowerListener
}

interface EmpowerListener : EmpowerFragment.OnclickEmpowerListener {
    fun onDisagree()

    /**
     * Default cancel forwards to onDisagree, so tapping cancel ends in onDisagree for
     * implementers.
     */
    override fun cancel() = onDisagree()
}
