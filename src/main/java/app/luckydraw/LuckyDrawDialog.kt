/*
 * Shows a full-screen dialog for one withdrawal item, which arrives as JSON in the fragment
 * arguments and is read back when the views are set up. On open, a short pop-in animation plays,
 * and three looping animations start only when it ends. The confirm button branches on login
 * state. Logged-in users get a loading dialog whose callback loads an ad from slot 2000; once the
 * ad reports a result, the item is withdrawn through WalletManager, and the outcome is shown as a
 * cash dialog or an error report. Logged-out users go to WeChatLoginManager, and its auth
 * responses return through an event-bus observer that hands them back with this dialog as the
 * ActionCallbacks receiver.
 */
package app.luckydraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import app.config.BaseSearchActivity
import app.context.ToastHelper
import app.context.roundDouble
import ads.error.AppError
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.wallet.EmpowerFragment
import app.wallet.LoadingDialogFragment
import app.wallet.ResultStatus
import app.wallet.WalletCallback2
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import app.wallet.databinding.WalletDialogBinding
import app.wallet.fromJson
import app.wallet.toJson
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import com.app.mobile.ui.core.createCashDialog
import com.app.mobile.ui.core.getAdChannel
import kotlinx.coroutines.Dispatchers
import strings.StringDecoder

/**
 * Implements ActionCallbacks so that handleAuthResponse in initViews can report the login outcome
 * back to this dialog through onAccept, onReview, onDecline and onDefer.
 */
class LuckyDrawDialog : BaseBindingDialogFragment<WalletDialogBinding>(), ActionCallbacks {

    /**
     * Null until initViews decodes it from the arguments, and it stays null if fromJson yields
     * null. The withdraw step later dereferences it with !!, so it must be set before the ad
     * reports a result.
     */
    private var walletItem: WithdrawItem? = null

    override fun getTitle() = StringDecoder.decode("", "")
    /**
     * Both dimensions are MATCH_PARENT and the dim amount is 0, so the dialog covers the screen
     * without darkening what lies behind it.
     */
    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount() = 0f

    companion object {
        /**
         * Stores the item as a JSON string under a decoded key. initViews reads it back with the
         * same decode call, so the two keys must stay identical. Fragment arguments are kept
         * across recreation, so the item survives configuration changes.
         */
        fun newInstance(walletItemData: WithdrawItem): LuckyDrawDialog {
            val fragment = LuckyDrawDialog()
            val args = Bundle()
            val jsonString = toJson(walletItemData).toString()
            args.putString(StringDecoder.decode("", ""), jsonString)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        val savedItem = arguments?.getString(StringDecoder.decode("", ""))
        walletItem = fromJson(savedItem)
        binding.apply {
            // Listens for ErrorInfo events keyed by the class name, delivered on Main.immediate
            // while this dialog is at least CREATED. The host activity must be a
            // BaseSearchActivity, because the cast is unchecked.
            EventBusProvider.get(EventBus::class.java).observeEvent(
                this@LuckyDrawDialog,
                ErrorInfo::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { data: ErrorInfo ->
                activity?.let { activity ->
                    (activity as BaseSearchActivity).let {
                        WeChatLoginManager.instance.handleAuthResponse(it, data, this@LuckyDrawDialog)
                    }
                }
            }

            // Pulses the confirm button between full size and 90% scale. REVERSE with INFINITE
            // repeats it forever, using ValueAnimator's default duration because none is set.
            val scaleAnim = ValueAnimator.ofFloat(1f, 0.9f).apply {
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    confirmButton.scaleX = scale
                    confirmButton.scaleY = scale
                }
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
            // Spins at constant speed because of the linear interpolator, reaching 360 degrees
            // every 3000 ms, then RESTART jumps back and spins again.
            val rotateAnim = ValueAnimator.ofFloat(360f).apply {
                addUpdateListener {
                    val rotation = it.animatedValue as Float
                    spinner.rotation = rotation
                }
                interpolator = LinearInterpolator()
                duration = 3000L
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE

            }
            // Fades the three glow views together from 0.2 to 1 alpha in 800 ms and back again, so
            // one full bright-dim cycle takes 1600 ms.
            val glowAnim = ValueAnimator.ofFloat(0.2f, 1f).apply {

                addUpdateListener {
                    val glow = it.animatedValue as Float
                    glowOne.alpha = glow
                    glowTwo.alpha = glow
                    glowThree.alpha = glow
                }
                duration = 800L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
            // Grows the bounce view from 30% to full size in 300 ms. OvershootInterpolator pushes
            // the value briefly past 1 before it settles, which gives the pop.
            val popUp = ValueAnimator.ofFloat(0.3f, 1f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    bounceView.scaleX = value
                    bounceView.scaleY = value
                    bounceView.alpha = value
                }
                interpolator = OvershootInterpolator()
                duration = 300L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    // The looping animators start only from onAnimationEnd. If popUp is cancelled,
                    // onAnimationCancel does nothing, but Android still calls onAnimationEnd after
                    // a cancel, so the loops start in that case too.
                    override fun onAnimationEnd(animation: Animator) {
                        scaleAnim.start()
                        rotateAnim.start()
                        glowAnim.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                })
            }
            popUp.start()
            // The three looping animators are INFINITE and never end by themselves, so they are
            // handed to cancelWithView. popUp finishes on its own and is not passed.
            cancelWithView(scaleAnim, rotateAnim, glowAnim)
            closeButton.setOnClickListener {
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws after the host's state has been saved.
                dismissAllowingStateLoss()
            }
            confirmButton.setOnClickListener {
                // The logged-in path runs the ad-then-withdraw flow and returns early. Everything
                // below it handles logged-out users.
                if (UserManager.instance.isLoggedIn()) {
                    showHintText(StringDecoder.decode("", ""))
                    // Given to the loading dialog as its dismissListener. When attach receives a
                    // FragmentActivity, it loads slot 2000 in this dialog's lifecycleScope, so the
                    // load is tied to this fragment's lifetime.
                    var dismissListener = object : ActivityCallback {
                        override fun attach(activity: FragmentActivity) {
                            AdSlotManager.lazyInstance.loadAd(
                                slotId = 2000,
                                listener = object : AdLoadListener {
                                    override fun onAdLoaded(adFlyweight: AdInstance) {
                                        // Shows the loaded ad inside this dialog's container view.
                                        // Only onAdFailed and onAdResult act; a click or close by
                                        // itself neither withdraws nor confirms.
                                        activity?.let { activity ->
                                            adFlyweight.show12(
                                                activity,
                                                container,
                                                object : AdEventListener {
                                                    override fun onAdClicked() {
                                                    }

                                                    override fun onAdClosed() {
                                                    }

                                                    // A display failure confirms to the host and reports
                                                    // an error. No withdrawal is attempted.
                                                    override fun onAdFailed(error: AppError) {
                                                        requestHostConfirm()
                                                        ErrorReporter.reportError(
                                                            message = "",
                                                            type = "",
                                                            context = ToastHelper.instance
                                                        )
                                                    }

                                                    override fun onAdResult(
                                                        uuid: String,
                                                        slotId: Int,
                                                        platformId: Int,
                                                        adId: String,
                                                        price: Long,
                                                        adActivityTime: Long,
                                                        requestId: String
                                                    ) {
                                                        // The ad result's uuid, adId and requestId go
                                                        // through ParamChecker before any withdrawal starts.
                                                        ParamChecker.checkParams(
                                                            "",
                                                            "",
                                                            uuid,
                                                            "",
                                                            "",
                                                            adId,
                                                            "",
                                                            "",
                                                            requestId
                                                        )
                                                        // Assumes initViews has already decoded the item. A
                                                        // null item here throws NullPointerException.
                                                        val finalWalletItem = walletItem!!
                                                        WalletManager.shared.withdrawWalletItem(
                                                            finalWalletItem,
                                                            object : WalletCallback2 {
                                                                override fun onWithdrawResult(
                                                                    result: ResultStatus,
                                                                    item: WithdrawItem
                                                                ) {
                                                                    // Success converts the item's cash by dividing by
                                                                    // the task store's ratio. For example, cash 500 with
                                                                    // ratio 100 gives 5.0, which roundDouble then rounds
                                                                    // before it becomes the text of the cash dialog.
                                                                    if (result == ResultStatus.SUCCESS) {
                                                                        requestHostConfirm()
                                                                        // The cash dialog is shown on the activity's
                                                                        // fragment manager rather than this dialog's, so it
                                                                        // stays up after the dismiss that follows.
                                                                        this@LuckyDrawDialog.activity?.let { activity ->
                                                                            createCashDialog(
                                                                                (roundDouble(item.cash.toDouble() / TaskManager.instance.taskStore.ratio)).toString()
                                                                            )
                                                                                .show(
                                                                                    activity.supportFragmentManager,
                                                                                    StringDecoder.decode("", "")
                                                                                )
                                                                        }
                                                                        dismissAllowingStateLoss()
                                                                    } else {
                                                                        // Any result other than SUCCESS confirms to the
                                                                        // host, reports an error and closes the dialog,
                                                                        // without showing an amount.
                                                                        requestHostConfirm()
                                                                        ErrorReporter.reportError(
                                                                            message = "",
                                                                            type = "",
                                                                            context = ToastHelper.instance
                                                                        )
                                                                        dismissAllowingStateLoss()
                                                                    }
                                                                }
                                                            })

                                                    }
                                                })
                                        }

                                    }

                                    // A load failure confirms to the host and reports an error,
                                    // and this dialog stays open.
                                    override fun onAdFailed() {
                                        requestHostConfirm()
                                        ErrorReporter.reportError(
                                            message = "",
                                            type = "",
                                            context = ToastHelper.instance
                                        )
                                    }
                                },
                                scope = lifecycleScope
                            )
                        }
                    }
                    // The loading dialog is shown on the activity's fragment manager, and its
                    // dismissListener starts the ad load described above.
                    LoadingDialogFragment().apply {
                        this.dismissListener = dismissListener
                    }.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    // Also requests slot 2000 through loadAdWithDefaults, right after the loading
                    // dialog is shown.
                    AdSlotManager.lazyInstance.loadAdWithDefaults(
                        slotId = 2000
                    )
                    // Returning here keeps a logged-in click from also starting the login flow
                    // below.
                    return@setOnClickListener
                }


                // The ad channel decides whether an authorize prompt comes before login. If the
                // channel matches the decoded value, login starts at once.
                if (getAdChannel() != StringDecoder.decode("", "")) {
                    val wechatAuthorizeFragment = EmpowerFragment()
                    val listener = object : EmpowerFragment.OnclickEmpowerListener {
                        // Confirming records a button-click event, then starts login with the
                        // authorize fragment's host activity before dismissing it. This order is
                        // needed because requireActivity throws once the fragment is detached.
                        override fun onConfirm() {
                            EventTracker.instance.trackButtonClick(StringDecoder.decode("", ""))
                            WeChatLoginManager.instance.login(
                                wechatAuthorizeFragment.requireActivity() as BaseSearchActivity
                            )
                            wechatAuthorizeFragment.dismissAllowingStateLoss()
                        }

                        // Cancelling only closes the prompt, so the user stays on this dialog
                        // still logged out.
                        override fun cancel() {
                            wechatAuthorizeFragment.dismissAllowingStateLoss()
                        }
                    }
                    wechatAuthorizeFragment.setListener(listener)
                    wechatAuthorizeFragment.show(
                        requireActivity().supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                } else {
                    // Starting login directly also requires the host to be a BaseSearchActivity.
                    WeChatLoginManager.instance.login(requireActivity() as BaseSearchActivity)
                }
            }


        }
    }



    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletDialogBinding {
        // attachToParent is false, so the inflated view is not added to the container here.
        return WalletDialogBinding.inflate(inflater, container, false)
    }

    override fun onAccept() {
        // Sent by the login flow on acceptance. It only confirms to the host, and the user must
        // press confirm again to withdraw.
        requestHostConfirm()
    }

    /**
     * Left empty, so a review response changes nothing here.
     */
    override fun onReview() {}

    /**
     * A declined authorization confirms to the host and reports an error, but leaves this dialog
     * open.
     */
    override fun onDecline() {
        requestHostConfirm()
        ErrorReporter.reportError(
            message = "",
            type = "",
            context = ToastHelper.instance
        )
    }

    /**
     * Left empty, so a deferred response keeps the dialog as it is.
     */
    override fun onDefer() {}
}
