/*
 * Profile screen that shows the stored nickname, avatar, level and balance from WalletStore and
 * drives ad loading, login and reward reporting. setupViews binds the views, wires the buttons and
 * starts lifecycle-scoped collectors on UserManager.userInfoFlow and WalletManager.rateFlow, and
 * it also subscribes to auth results on the event bus. Submitting runs checkLoginThen, then
 * validateAndConfirm, then a ConfirmDialog; dismissing that dialog loads ad slot 2000 with this
 * fragment as listener. The fragment itself receives the load and display callbacks: onAdLoaded
 * shows the ad in the scroll view, and onAdResult reports the event to TaskManager under
 * sourceTag, which setupViews fills from the arguments.
 */
package app.levelreward

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError as AdError
import anim.NumberUpdateListener
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.analytics.EventTracker
import app.channel.ChannelManager
import app.config.BaseBindingFragment
import app.config.BaseSearchActivity
import app.context.formatPercentLong
import app.databinding.ProfileBinding
import app.dialog.PlayAnimationDialogFragment
import eventbus.EventBus as EventHub
import eventbus.EventBus as EventHubProvider
import app.json.WalletStore
import app.json.writeContent
import app.model.AdEvent
import app.reward.dialog.ConfirmDialog
import app.reward.dialog.calculate
import app.reward.task.TaskManager
import app.sdk.SdkConfig
import app.context.ToastHelper as Router
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.context.AppUtils as DisplayHelper
import app.window.WindowHelper
import app.wallet.WalletManager
import app.wechat.login.ErrorInfo as AuthResult
import app.wechat.login.WeChatLoginManager
import strings.StringDecoder

import android.animation.ValueAnimator
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import coil.load
import coil.transform.CircleCropTransformation

import com.app.mobile.ui.core.R

import kotlinx.coroutines.Dispatchers

/**
 * Implements the ad load, ad event and action callback interfaces so it can pass itself as the
 * listener; its own ActionCallbacks methods do nothing.
 */
class ProfileFragment : BaseBindingFragment<ProfileBinding>(), AdLoadListener, AdEventListener,
    ActionCallbacks {

    /**
     * Within this class it is only assigned in onAdClosed and never cleared, so once set, each
     * later close loads that slot again.
     */
    var pendingAdType: Int? = null

    /**
     * Created lazily and reused by showOrRefreshDialog, so at most one instance is held at a time.
     */
    private var dialogFragment: PlayAnimationDialogFragment? = null
    override fun onAdClicked() {}

    /**
     * Reloads banner slot 1040, sized to the screen width and the banner_ad_height dimension. It
     * then rolls 1 to 5: a 1 picks 1030 and a 5 picks 1020, while 2 to 4 keep the previous value.
     * For example, a roll of 3 after an earlier 1020 still loads 1020.
     */
    override fun onAdClosed() {
        AdSlotManager.getInstance().loadAdWithDefaults(
            1040, DisplayHelper.getScreenWidth(requireActivity()),
            this.resources.getDimension(R.dimen.banner_ad_height).toInt()
        )
        // Occasionally queue one extra ad type
        val random = (1..5).random()
        when (random) {
            1 -> pendingAdType = 1030
            5 -> pendingAdType = 1020
            else -> {}
        }
        if (pendingAdType != null) {
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            AdSlotManager.getInstance().loadAd(pendingAdType!!)
        }
    }

    /**
     * Both failure overloads show a message and hide the hint bar that loadAdAfterConfirm or
     * onAdResult may have shown.
     */
    override fun onAdFailed(adError: AdError) {
        Router.showMessage(StringDecoder.decode("", ""))
        hideSearchBarRequired()
    }

    /**
     * Hides the hint bar before showing the ad in scrollView, passing this fragment as the event
     * listener so onAdResult and onAdClicked come back here.
     */
    override fun onAdLoaded(adFlyweight: AdInstance) {
        hideSearchBarRequired()
        adFlyweight.show12(requireActivity(), binding.scrollView, this)
    }

    override fun onAdFailed() {
        Router.showMessage(StringDecoder.decode("", ""))
        hideSearchBarRequired()
    }

    /**
     * Builds an AdEvent from every argument except requestId and reports it under sourceTag, the
     * tag read from the arguments in setupViews.
     */
    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        showSearchBarWithHint(StringDecoder.decode("", ""))
        TaskManager.reportTask(
            sourceTag,
            AdEvent(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * The fragment's own ActionCallbacks methods are empty; the auth handler in setupViews uses a
     * separate anonymous implementation.
     */
    override fun onAccept() {

    }

    override fun onDecline() {

    }

    override fun onDefer() {
    }

    override fun onReview() {
    }


    /**
     * dismissAllowingStateLoss lets this run after the state has been saved without throwing.
     */
    private fun dismissDialogIfShown() {
        dialogFragment?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Each field is applied only when it is non-empty, so empty values keep what is already
     * stored. The avatar URL is stored with setDeviceId and loaded back from WalletStore.deviceId.
     * The nickname is stored with setToken and written to both nicknameView and userIdView.
     */
    private fun applyUserInfo(userInfo: GetUinfo.GetUserInfoResp?) {
        userInfo?.let {
            it.avatar.takeIf { avatar -> avatar.isNotEmpty() }?.let { avatarUrl ->
                WalletStore.setDeviceId(avatarUrl)
                binding.avatarView.load(WalletStore.deviceId) {
                    transformations(CircleCropTransformation())
                    crossfade(true)
                }
            }
            it.nickname.takeIf { nickname -> nickname.isNotEmpty() }?.let { nickname ->
                WalletStore.setToken(nickname)
                binding.nicknameView.text = WalletStore.token
                binding.userIdView.text = WalletStore.token
            }
        }
    }

    /**
     * Order matters here: sourceTag must be set before any ad result is reported, and the
     * collectors are started after the initial values are bound.
     */
    override fun setupViews() {
        AdSlotManager.getInstance().showAd(2000)

        (binding.avatarView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, WindowHelper.getStatusBarHeight(requireContext()), 0, 0
        )
        // A fragment from newInstance has no arguments, so it falls back to the default tag.
        sourceTag = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        binding.nicknameView.text = WalletStore.token
        binding.userIdView.text = WalletStore.token
        binding.levelView.text =
            String.format(StringDecoder.decode("", ""), WalletStore.level.toString())
        // The click only continues to validateAndConfirm when the user is logged in.
        binding.submitButton.setOnClickListener {
            checkLoginThen{
                validateAndConfirm()
            }
        }
        lifecycleScope.launchWhenCreated {
            // Null emissions are skipped, so the views keep their current values until real user
            // info arrives.
            UserManager.userInfoFlow.collect { userInfo ->
                if (userInfo != null) {
                    applyUserInfo(userInfo)
                }
            }
        }

        binding.withdrawButton.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            // Any rate whose toInt() is 0 blocks the withdrawal with a message; otherwise the
            // input is filled with the formatted stored money.
            if (WalletManager.rateFlow.value.toInt() == 0){
                Router.showMessage(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            binding.inputView.text = formatPercentLong(WalletStore.money)
        }
        binding.notificationButton.setOnClickListener {
            openNotificationSettings()
        }
        // Initial avatar from storage; applyUserInfo reloads it when new info arrives.
        binding.avatarView.load(WalletStore.deviceId) {
            transformations(CircleCropTransformation())
            crossfade(true)
        }


        binding.hintView.text = buildHighlightedSpan()

        showUnderlinedLink()

        binding.logoutButton.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            showLogoutDialog()
        }

        // For the first emission, when the balance text is empty, it writes the rate divided by
        // taskStore.ratio directly. Later emissions animate over 400 ms from the displayed number
        // to TaskManager.calculate(rate). The start value is the current text parsed with toFloat,
        // so the balance text must stay numeric.
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect {
                if (binding.balanceView.text.isEmpty()) {
                    val ratio = TaskManager.taskStore.ratio
                    binding.balanceView.text = (it / ratio).toString()
                } else {
                    val valueAnimator =
                        ValueAnimator.ofFloat(
                            binding.balanceView.text.toString().toFloat(),
                            TaskManager.calculate(it)
                        )
                            .setDuration(400L)
                    val s = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
                    valueAnimator.interpolator = AccelerateInterpolator()
                    // NumberUpdateListener writes each animated value to balanceView together with
                    // the suffix s.
                    valueAnimator.addUpdateListener(NumberUpdateListener(binding.balanceView, s))
                    valueAnimator.start()
                }
            }
        }

        // Overwrites the balance with the formatted stored money; onResume repeats this on every
        // return to the screen.
        binding.balanceView.text = formatPercentLong(WalletStore.money)
        // Receives AuthResult events keyed by the class name, delivered only while the fragment is
        // at least STARTED and on the main dispatcher. When the user accepts, it tracks the event
        // and loads ad slot 2000.
        EventHubProvider.obtain(EventHub::class.java).observeEvent(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { authResult: AuthResult ->
            WeChatLoginManager.handleAuthResponse(
                requireActivity() as BaseSearchActivity,
                authResult,
                object : ActionCallbacks {
                    override fun onAccept() {
                        EventTracker.trackDismiss(StringDecoder.decode("", ""))
                        launchLoginFlowSilent()
                    }

                    override fun onDecline() {}
                    override fun onDefer() {}
                    override fun onReview() {}
                })
        }
    }

    override fun onResume() {
        super.onResume()
        binding.balanceView.text = formatPercentLong(WalletStore.money)
    }

    /**
     * Joins the channel, device timestamp and SDK version with decoded separators, then writes the
     * result behind a decoded prefix.
     */
    private fun uploadSessionInfo() {
        val deviceId =
            StringDecoder.decode("", "") + ChannelManager.getChannel() + StringDecoder.decode("", "") + SdkConfig.instance.deviceInfo.timestamp + StringDecoder.decode("", "") +
                    SdkConfig.instance.channelInfo.sdkVersion
        writeContent(StringDecoder.decode("", "") + deviceId)

    }

    /**
     * Tag attached to every TaskManager report; it is replaced in setupViews.
     */
    var sourceTag = StringDecoder.decode("", "")


    /**
     * Colors the first occurrence of highlight inside fullText over the range [start, start +
     * length). For example, a match at index 4 of length 3 colors indices 4 to 6. The inclusive
     * flags also extend the color to text inserted at either edge.
     */
    private fun buildHighlightedSpan(): SpannableString {
        val res = requireContext().resources
        val fullText = StringDecoder.decode("", "")
        val highlight = StringDecoder.decode("", "")

        return SpannableString(fullText).apply {
            val colorSpan = ForegroundColorSpan(ResourcesCompat.getColor(res, R.color.highlight_text, requireContext().theme))
            val start = fullText.indexOf(highlight)
            setSpan(
                colorSpan,
                start,
                highlight.length + start,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Logs the login state, then runs the action only when the user is logged in. Otherwise it
     * starts the WeChat login, and the action is dropped rather than run after login.
     */
    private fun checkLoginThen(yesLogin: () -> Unit) {
        val isLoggedIn = UserManager.isLoggedIn
        EventTracker.trackEvent(
            StringDecoder.decode("", ""),
            params = mapOf(StringDecoder.decode("", "") to isLoggedIn)
        )
        if (isLoggedIn) {
            yesLogin()
        } else {
            WeChatLoginManager.login(requireActivity() as BaseSearchActivity)
            EventTracker.trackDismiss(StringDecoder.decode("", ""))
        }
    }

    /**
     * Empty input stops with a message. The wealth and level checks only show messages and do not
     * return, so the dialog still opens: a wealthy user at level 10 sees a message, one at level
     * 20 sees none, and both reach the dialog.
     */
    private fun validateAndConfirm() {
        if (binding.inputView.text != null) {
            if (TextUtils.isEmpty(binding.inputView.text)) {
                Router.showMessage(StringDecoder.decode("", ""))
                return
            }
            val wealthy = WalletStore.isWealthy
            if (wealthy) {
                if (WalletStore.level < 17) {
                    Router.showMessage(StringDecoder.decode("", ""))
                }
            } else {
                Router.showMessage(StringDecoder.decode("", ""))
            }

            // Dismissing the confirm dialog, for whatever reason, triggers the ad load.
            val p = ConfirmDialog.newInstance()
            p.setDismissCallback {
                loadAdAfterConfirm()
            }
            p.show(childFragmentManager, StringDecoder.decode("", ""))

        }
    }

    private fun loadAdAfterConfirm() {
        // Shows the hint bar first; the ad callbacks above hide it again.
        showSearchBarWithHint(StringDecoder.decode("", ""))
        AdSlotManager.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
    }

    /**
     * Same slot 2000 load as loadAdAfterConfirm, but without the hint bar.
     */
    private fun launchLoginFlowSilent() {
        AdSlotManager.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
    }

    /**
     * Reuses the single instance and dismisses it first if it is already added, because showing an
     * added fragment again throws.
     */
    private fun showOrRefreshDialog() {
        if (dialogFragment == null) {
            dialogFragment = PlayAnimationDialogFragment()
        }
        if (dialogFragment?.isAdded == true) {
            dialogFragment?.dismissAllowingStateLoss()
        }
        dialogFragment?.show(childFragmentManager, StringDecoder.decode("", ""))

    }

    private fun showLogoutDialog() {
        LevelRewardDialog().show(childFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Implicit intent whose action is the package name plus a suffix; startActivity throws
     * ActivityNotFoundException if no activity handles it.
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        intent.action = requireActivity().packageName + StringDecoder.decode("", "")
        startActivity(intent)
    }

    /**
     * Underlines the whole underlined_link string and sets it as the logout button's text,
     * replacing the text from the layout.
     */
    private fun showUnderlinedLink() {
        val text = requireContext().resources.getString(R.string.underlined_link)
        val s = SpannableString(text)
        s.setSpan(
            UnderlineSpan(),
            0, text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.logoutButton.text = s
    }

    /**
     * attachToParent is false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        return ProfileBinding.inflate(inflater, container, false)
    }

}
