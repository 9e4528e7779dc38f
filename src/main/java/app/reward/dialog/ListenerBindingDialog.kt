/*
 * Base dialog for reward screens that only stores callbacks and context for subclasses: a reward
 * listener, an ad-show listener, an untyped presenter and a pending activity callback. Nothing
 * here invokes them. Subclasses or callers set them before use and read them back.
 */
package app.reward.dialog

import androidx.viewbinding.ViewBinding
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment

abstract class ListenerBindingDialog<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    var rewardListener: RewardListener? = null

    open fun eventPrefix(): String = ""

    /**
     * Sets the reward listener.
     *
     * @param onRewardListener the listener to store, may be null.
     */
    fun setOnRewardListener(onRewardListener: RewardListener?) {
        this.rewardListener = onRewardListener
    }

    var adShowListener: AdShowListener? = null

    fun setOnAdShowListener(listener: AdShowListener?) {
        this.adShowListener = listener
    }

    override fun requireBinding(): VB = binding

    private var hostPresenter: Any? = null

    val presenter: Any? get() = hostPresenter

    fun setPresenter(presenter: Any?) {
        hostPresenter = presenter
    }

    /**
     * Read-only view of rewardListener, so both always return the same object.
     */
    val listener: RewardListener? get() = rewardListener

    var pendingDialog: ActivityCallback? = null
}
