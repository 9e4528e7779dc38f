/*
 * Shows a reward dialog for one withdraw item and lets the user claim it by watching an ad. The
 * item travels as JSON in the fragment arguments written by newInstance, and initViews reads it
 * back into walletItem before any click can use it. In initViews the reward amount is shown,
 * artwork and sound are chosen by login state, and ErrorInfo events are forwarded to the WeChat
 * login handler. A logged-in user who taps the button gets a loading dialog, then an ad, then a
 * withdrawal request, then a cash dialog. A logged-out user is sent into WeChat login instead, and
 * the ActionCallbacks methods close the ad loading tip.
 */
package luckydraw

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdDisplay as AdAssetHolder
import app.ads2.AdEventListener
import app.ads2.ParamChecker.checkParams
import app.analytics.EventTracker
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import app.config.BaseSearchActivity
import app.context.ToastHelper
import app.context.roundDouble
import app.reward.task.TaskManager
import app.wallet.EmpowerFragment
import app.wallet.LoadingDialogFragment
import app.wallet.ResultStatus
import app.wallet.WalletCallback2
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import app.wallet.fromJson
import app.wallet.toJson
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.adChannel
import com.app.mobile.ui.core.createCashDialog
import app.context.ToastHelper as ErrorReporter
import databinding.LuckyDrawBinding
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import media.RawPlayer
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import strings.StringDecoder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers

/**
 * Implements ActionCallbacks so that WeChatLoginManager.handleAuthResponse, which receives this
 * instance, can report the outcome back here.
 */
class LuckyDrawDialog : BaseBindingDialogFragment<LuckyDrawBinding>(), ActionCallbacks{
    /**
     * Stays null until initViews parses the arguments, and the ad flow later dereferences it with
     * !!.
     */
    private var walletItem: WithdrawItem?=null

    companion object NoviceDialogFactoryCompanion{
        /**
         * Creates the dialog only through this factory, because initViews reads the item from the
         * arguments Bundle that is filled here.
         */
        fun newInstance(walletItemData: WithdrawItem)
        = LuckyDrawDialog().apply {
            arguments = Bundle().apply {
                // Stores the item as a JSON string under a decoded key, and initViews must read it
                // back under the same decoded key.
                putString(StringDecoder.decode("", ""), toJson(walletItemData).toString())
            }
        }
    }

    /**
     * Called on each frame of the pulse animator and applies the same animated value to both axes,
     * so the button keeps its proportions.
     */
    private fun updateCircleScale(animator: ValueAnimator){
        val value = animator.animatedValue as Float
        binding.watchAdButton.scaleX = value
        binding.watchAdButton.scaleY = value
    }

    /**
     * Uses one animated value for scale and alpha together, so the icon grows and fades in as a
     * single motion.
     */
    private fun updateIconScaleAlpha(animator: ValueAnimator){
        val value = animator.animatedValue as Float
        binding.iconView.scaleX = value
        binding.iconView.scaleY = value
        binding.iconView.alpha = value
    }

    private fun onCloseClick(view: View){
        dismissAllowingStateLoss()
    }

    /**
     * Sends the user down one of two paths depending on UserManager.isLoggedIn(): the ad and
     * withdrawal flow, or WeChat login.
     */
    private fun onWatchAdClick(view: View){
            if (UserManager.isLoggedIn()) {
                showLoadAdTipDialog(StringDecoder.decode("", ""))
                // This callback does nothing when created. It runs later, when the loading dialog
                // below reports through setDismissLis, and only then loads the ad that is shown.
                val activityAwareButtonCallback = object : ActivityCallback {
                  override fun onActivityReady(hostActivity: FragmentActivity) {
                    // Requests an ad tied to lifecycleScope, so the request belongs to this
                    // fragment's lifecycle.
                    AdSlotManager.getInstance().loadAd(2000, listener = object :
                        AdLoadListener {
                        override fun onAdLoaded(adManagerAdapter: AdAssetHolder) {
                            if (hostActivity != null) {
                                adManagerAdapter.show(
                                    hostActivity, binding.rootLayout, object :
                                        AdEventListener {
                                        override fun onAdClosed() {
                                        }

                                        override fun onAdClicked() {
                                        }

                                        // When the ad fails while showing, the loading tip is
                                        // closed and an error is reported, and the dialog stays
                                        // open so the user can retry.
                                        override fun onAdFailed(
                                            adError: AppError
                                        ) {
                                            closeLoadAdTipDialog()
                                            ErrorReporter.report("", "", ToastHelper)
                                        }

                                        // Receives the ad's completion details and begins the
                                        // withdrawal from here. Only uuid, adId and requestId from
                                        // these arguments are passed on, to checkParams.
                                        override fun onAdResult(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String, price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                        ) {


                                            checkParams(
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
                                            // Requests the withdrawal for the item parsed in
                                            // initViews, and the result arrives in
                                            // onWithdrawResult.
                                            WalletManager
                                                .withdrawWalletItem(
                                                    walletItem!!,
                                                    object : WalletCallback2 {
                                                        override fun onWithdrawResult(
                                                            resultStatus: ResultStatus,
                                                            withdrawItemData: WithdrawItem
                                                        ) {
                                                            // Both outcomes close the loading tip and dismiss
                                                            // this dialog, and only SUCCESS shows a cash dialog.
                                                            // The amount shown is cash divided by the task store
                                                            // ratio and then rounded, so a cash of 300 with a
                                                            // ratio of 100 shows 3.0.
                                                            if (resultStatus == ResultStatus.SUCCESS) {
                                                                closeLoadAdTipDialog()
                                                                val avtivityInstant =
                                                                    activity
                                                                avtivityInstant?.let {
                                                                    // The cash dialog is shown on the activity's
                                                                    // fragment manager, and is skipped when the fragment
                                                                    // is no longer attached to an activity.
                                                                    val dialog =
                                                                        createCashDialog(
                                                                            (withdrawItemData.cash / TaskManager.taskStore.ratio).roundDouble()
                                                                                .toString()
                                                                        )
                                                                    val supportFragmentManager =
                                                                        it.supportFragmentManager
                                                                    dialog.show(
                                                                        supportFragmentManager,
                                                                        StringDecoder.decode("", "")
                                                                    )
                                                                }
                                                                dismissAllowingStateLoss()
                                                            } else {
                                                                // A failed withdrawal reports an error and still
                                                                // closes this dialog, so the user cannot retry from
                                                                // it.
                                                                closeLoadAdTipDialog()
                                                                ErrorReporter.report(
                                                                    "",
                                                                    "",
                                                                    ToastHelper
                                                                )
                                                                dismissAllowingStateLoss()
                                                            }
                                                        }
                                                    })
                                        }
                                    })
                            }
                        }

                        // A failure to load the ad leaves this dialog open after the tip is closed
                        // and the error is reported.
                        override fun onAdFailed() {
                            closeLoadAdTipDialog()
                            ErrorReporter.report("", "", ToastHelper)
                        }
                    }, scope = lifecycleScope)

                  }
                }
                // The loading dialog starts the actual ad request when it dismisses, through the
                // callback registered on the next line.
                val loadingDialog = LoadingDialogFragment.Companion.newInstance()
                loadingDialog.setDismissLis(activityAwareButtonCallback)
                loadingDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                AdSlotManager.getInstance().loadAdWithDefaults(2000)
            }else{
                // A consent dialog is shown before login unless adChannel equals the decoded
                // value, in which case WeChat login starts directly.
                if (adChannel!=StringDecoder.decode("", "")){
                    val empowerDialog = EmpowerFragment()
                    empowerDialog.setListener(object :
                        EmpowerFragment.OnclickEmpowerListener {
                        override fun onConfirm() {
                            EventTracker.trackButtonClick(StringDecoder.decode("", ""))
                            // Casts the host activity to BaseSearchActivity, so a different host
                            // type would throw ClassCastException here.
                            WeChatLoginManager.login(empowerDialog.requireActivity() as BaseSearchActivity)
                            empowerDialog.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            empowerDialog.dismissAllowingStateLoss()
                        }
                    })
                    empowerDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                }else{
                    WeChatLoginManager.login(requireActivity() as BaseSearchActivity)
                }
            }
    }

    /**
     * Runs when the login handler reports acceptance, and it only closes the loading tip.
     */
    override fun onAccept() {
        closeLoadAdTipDialog()
    }

    /**
     * Runs when the login handler reports a decline, and it closes the loading tip and reports an
     * error.
     */
    override fun onDecline() {
        closeLoadAdTipDialog()
        ErrorReporter.report("", "", ToastHelper)


    }

    override fun onDefer() {}

    override fun onReview() {}

    override fun getTitleText(): String {
       return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * -1 is the same value as ViewGroup.LayoutParams.MATCH_PARENT. The same holds for the width
     * below.
     */
    override fun getWindowHeight(): Int {
        return -1
    }

    override fun getWindowWidth(): Int {
        return -1
    }

    override fun initViews(){

        // Reads the JSON that newInstance stored, so the arguments key here must match the key
        // used there.
        val walletItemJson=arguments?.getString(StringDecoder.decode("", ""))
        walletItem= fromJson(walletItemJson)
        // If the item failed to parse, cash is null, the condition is true, and the fallback of 30
        // is divided by the ratio instead. A cash of exactly 0 leaves the layout's own text
        // unchanged.
        if (walletItem?.cash!=0) {
            binding.rewardText.text =
                ((walletItem?.cash?:30).toFloat() / TaskManager.taskStore.ratio).toString()
        }

        // Collects ErrorInfo events while this fragment is at least CREATED on the immediate main
        // dispatcher, and hands each one to the WeChat handler with this dialog as the
        // ActionCallbacks.
        ServiceLocator.get(EventBus::class.java).launchCollect<ErrorInfo>(this, ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false){ value->
                activity?.let {
                    WeChatLoginManager.handleAuthResponse(it as BaseSearchActivity,value,this)
                }
        }


        // Repeats without end and reverses each cycle, so the button would scale between 1.0 and
        // 0.9 and back.
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animator->updateCircleScale(animator) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Starts right away and runs once for 300 ms. The overshoot interpolator carries the icon
        // a little past full size before it settles at 1.0.
        val scaleAndFadeFadeAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { animator -> updateIconScaleAlpha(animator) }
            interpolator = OvershootInterpolator()
            duration = 300
            start()
        }

        binding.apply {
            closeButton.setOnClickListener { v -> onCloseClick(v) }
        }

        // Artwork, the button background and the sound played are chosen by login state when the
        // view is built. They are not refreshed here if login state changes while the dialog is
        // open.
        binding.apply {
            if (UserManager.isLoggedIn()){
                topImage.setImageResource(R.drawable.B6B890fffff)
                bottomImage.setImageResource(R.drawable.B6mmmmBm791)
                watchAdButton.background =resources.getDrawable(R.drawable.Dr953Drrr5r)
                RawPlayer.play(R.raw.Avvv2002vvA)
            }else{
                topImage.setImageResource(R.drawable.B694tttB6tt)
                bottomImage.setImageResource(R.drawable.B7246wwwwwB)
                watchAdButton.background =resources.getDrawable(R.drawable.DqqDq123q1q)
                RawPlayer.play(R.raw.Av834vvvv7A)
            }
        }
        // The click listener is attached after walletItem has been parsed above, so the ad flow
        // always runs after initViews has filled it.
        binding.watchAdButton.setOnClickListener { v -> onWatchAdClick(v) }
    }

    /**
     * Inflates without attaching to the container, which leaves it to the base class to add the
     * view.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LuckyDrawBinding =LuckyDrawBinding.inflate(inflater,container,false)


}
