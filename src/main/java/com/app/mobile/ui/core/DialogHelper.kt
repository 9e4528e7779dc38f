/*
 * Factory functions pick one dialog or fragment class by comparing a channel, region or
 * experiment-group value against decoded strings in a when or if. They return the base types
 * BaseBindingDialogFragment, ListenerBindingDialog or BaseDataFragment, so callers need not know
 * the concrete class. showAdDialog asks AdSlotManager to load ad slots and then shows the dialog
 * built by createAppDialog with the caller's dismiss listener attached. showTimedOverlay and
 * showTimedPrompt wait one second, add a view to the activity's decor view and call setGone on it
 * three seconds later, using dpToPx to size views built in code. Because each when takes its first
 * matching branch, branch order decides the result whenever two decoded strings are equal.
 */
package com.app.mobile.ui.core

import ad.dialog.RewardSheetDialog as AdCaptionDialog
import ad.dialog.RewardAdFragment2 as AdCoinDialog
import ad.dialog.AdLoadingDialogFragment as AdProgressDialog
import ad.dialog.RewardAdFragment as AdProgressDialog2
import ad.dialog.AdPromptActivity
import app.wallet.AdPromptDialog
import dialog.AdLoadingDialogFragment as AdSpinnerDialog
import ad.dialog.FadeInDialogFragment as FadeOutDialog
import ad.dialog.WalletDialogBinding as FeatherBaseDialog
import ad.dialog.RewardDialog as NormalRewardDialog
import ad.dialog.AdLoadingDialog as RewardLoadingDialog
import ad.manager.AdSlotManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingDialogFragment
import base.BaseDataFragment
import app.config.ActivityCallback as DismissCallback
import databinding.TabBarNoIconBinding
import databinding.TimePromptBinding
import ad.dialog.AdCountdownDialog as EdgeBaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog.ClearProgressDialog
import app.dialog.PlainProgressDialog
import app.dialog.ProgressAlertDialog
import app.dialog.ProgressDialog
import app.dialog.ProgressDialog2
import app.dialog.ProgressSoundDialog
import app.reward.dialog.RewardAdDialog
import app.reward.dialog.RewardCoinDialog
import app.reward.dialog.CoinRewardDialog
import app.reward.dialog.ListenerBindingDialog
import app.reward.dialog.CoinRewardDialog as RewardDialog2
import app.reward.dialog.RewardDialogFragment
import app.session.getAdSdk
import app.settings.AppSettings
import strings.StringDecoder
import app.bridge.AppContextHolder
import app.context.setGone
import app.wallet.RewardAdDialogFragment as AdCaptionFragment
import app.wallet.AdWaitDialogFragment as AdCoinFragment
import app.wallet.RewardAdDialog as AdLoadingFragment
import app.wallet.RewardAdFragment as AdPromptFragment
import app.wallet.CoinRewardFragment
import app.wallet.CoinWithdrawFragment
import app.wallet.WithdrawDialogFragment2 as CoinWithdrawFragment2
import app.wallet.CashSuccessDialog as PrizeSuccessDialog
import app.wallet.CashOutDialog as PrizeSuccessDialog2
import app.wallet.CashDialogFragment as RewardSuccessDialog

/**
 * Returns a new instance on every call, chosen by getAdChannel(). The channel is compared to each
 * decoded string in order and the first equal one wins. An unmatched channel falls back to
 * ProgressDialog, the same class as one explicit branch.
 */
fun createPrimaryDialog(): BaseBindingDialogFragment<*> {
        return when (getAdChannel()) {
            StringDecoder.decode("", "") -> PlainProgressDialog()
            StringDecoder.decode("", "") -> ProgressSoundDialog()
            StringDecoder.decode("", "") -> ClearProgressDialog()
            StringDecoder.decode("", "") -> ProgressDialog()
            StringDecoder.decode("", "") -> ProgressAlertDialog()
            StringDecoder.decode("", "") -> ProgressDialog2()
            else -> ProgressDialog()
        }
    }

/**
 * When getRegionCode() equals the decoded string, the RewardCoinDialog variant is built; otherwise
 * RewardAdDialog is built. Both receive coinNum and taskPosition unchanged, and taskPosition stays
 * null when the caller omits it.
 */
fun createCoinTaskDialog(coinNum: Int, taskPosition: String? = null): ListenerBindingDialog<*> {
        return if (getRegionCode() == StringDecoder.decode("", "")) {
            RewardCoinDialog.newInstance(coinNum, taskPosition)
        } else {
            RewardAdDialog.newInstance(coinNum, taskPosition)
        }
    }

/**
 * Uses the same region check as createCoinTaskDialog, and novice is forwarded as false unless the
 * caller passes true.
 */
fun createTaskDialog(taskPosition: String, novice: Boolean = false): ListenerBindingDialog<*> {
        return if (getRegionCode() == StringDecoder.decode("", "")) {
            RewardDialog2.newInstance(taskPosition, novice)
        } else {
            RewardDialogFragment.newInstance(taskPosition, novice)
        }
    }

/**
 * Three channel branches return AdCoinFragment and one returns AdLoadingFragment; any other
 * channel gets AdCaptionFragment. A fresh fragment is constructed on each call and is only
 * returned, not attached to any FragmentManager here.
 */
fun createAdFragment(): BaseDataFragment<*> {
        return when (getAdChannel()) {
            StringDecoder.decode("", "") -> AdCoinFragment()
            StringDecoder.decode("", "") -> AdCoinFragment()
            StringDecoder.decode("", "") -> AdCoinFragment()
            StringDecoder.decode("", "") -> AdLoadingFragment()
            else -> AdCaptionFragment()
        }
    }

/**
 * Returns a new AdPromptFragment with no channel check.
 */
fun createFallbackFragment(): BaseDataFragment<*> {
        return AdPromptFragment()
    }

/**
 * FeatherBaseDialog is built here with newInstance(false), while showDialogForScreen builds the
 * same class with true.
 */
fun createAppDialog(): BaseBindingDialogFragment<*> {
        return when (getAdChannel()) {
            StringDecoder.decode("", "") -> FeatherBaseDialog.newInstance(false)
            StringDecoder.decode("", "") -> AdSpinnerDialog()
            StringDecoder.decode("", "") -> AdProgressDialog()
            StringDecoder.decode("", "") -> FadeOutDialog()
            StringDecoder.decode("", "") -> RewardLoadingDialog()
            StringDecoder.decode("", "") -> AdProgressDialog2()
            else -> {
                // Unmatched channels fall through to a check on the application package name. The
                // !! makes this throw a NullPointerException if AppContextHolder.context has not
                // been set, so this path needs that holder filled first.
                if (AppContextHolder.context!!.packageName == StringDecoder.decode("", "")) {
                    NormalRewardDialog()
                } else {
                    FadeOutDialog()
                }
            }
        }
    }

/**
 * Returns a new EdgeBaseDialog on each call, whatever the channel.
 */
fun createCoreDialog(): BaseBindingDialogFragment<*> {
        return EdgeBaseDialog()
    }

/**
 * cashNum is passed through as given, including null. Three channel branches share
 * PrizeSuccessDialog2, one uses RewardSuccessDialog, and any other channel gets
 * PrizeSuccessDialog.
 */
fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> {
        return when (getAdChannel()) {
            StringDecoder.decode("", "") -> PrizeSuccessDialog2.newInstance(cashNum)
            StringDecoder.decode("", "") -> PrizeSuccessDialog2.newInstance(cashNum)
            StringDecoder.decode("", "") -> PrizeSuccessDialog2.newInstance(cashNum)
            StringDecoder.decode("", "") -> RewardSuccessDialog.newInstance(cashNum)
            else -> PrizeSuccessDialog.newInstance(cashNum)
        }
    }

/**
 * Converts a dp value to pixels by multiplying it by the screen density and adding 0.5 before
 * toInt truncates, which rounds half up for non-negative input. For example, 246 dp at density 2.0
 * gives 492.5, which becomes 492, and 10 dp at density 2.75 gives 28.0, which becomes 28.
 */
fun dpToPx(context: Context, scale: Float): Int {
    val density = context.resources.displayMetrics.density
    return (scale * density + 0.5f).toInt()
}

// Shows an overlay banner on the decor view after a short delay and hides it again after three seconds.
fun showTimedOverlay(activity: Activity) {
        // The coroutine runs on the main thread because it creates and adds views. delay suspends
        // rather than blocks, so the UI keeps running through the one-second and three-second
        // waits.
        GlobalScope.launch(Dispatchers.Main){
            delay(1000)
            val content = activity.window.decorView
            // Views are added only when the decor view is a FrameLayout, matching the
            // FrameLayout.LayoutParams used below. Otherwise the coroutine ends with nothing
            // shown.
            if(content is FrameLayout){
                // Any Throwable from inflation, dimension lookup or addView is caught and dropped,
                // so a failure simply leaves no overlay.
                try{
                    val layout=TabBarNoIconBinding.inflate(LayoutInflater.from(activity))
                    // Width, height and top margin come from dimension resources, truncated by
                    // toInt, and the view is centered horizontally.
                    layout.root.layoutParams= FrameLayout.LayoutParams(
                        activity.resources.getDimension(R.dimen.overlay_width).toInt(),
                        activity.resources.getDimension(R.dimen.overlay_height).toInt()
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin=activity.resources.getDimension(R.dimen.overlay_top_margin).toInt()
                    }
                    content.addView(layout.root)
                    delay(3000)
                    layout.root.setGone()
                }catch (_:Throwable){
                }
            }
        }
    }

/**
 * Like showTimedOverlay, this waits one second and then adds a view to the decor view. The view
 * depends on getRegionCode(): one region gets a TextView built in code, and every other region
 * gets the inflated TimePromptBinding layout.
 */
fun showTimedPrompt(activity: Activity) {
        GlobalScope.launch(Dispatchers.Main){
            delay(1000)
            val content = activity.window.decorView
            if(content is FrameLayout){
                if(getRegionCode() == StringDecoder.decode("", "")){
                    // The TextView is built entirely in code: 246 by 67 dp, with a 100 dp top
                    // margin and 10 dp padding, all converted by dpToPx so its size stays the same
                    // across screen densities. Its text is a decoded string.
                    val v = TextView(activity).apply {
                        layoutParams= FrameLayout.LayoutParams(
                            dpToPx(activity,246f),
                            dpToPx(activity,67f)
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                            topMargin=dpToPx(activity,100f)
                        }
                        val d=dpToPx(activity,10f)
                        setPadding(d,d,d,d)
                        setTextColor(Color.WHITE)
                        gravity=Gravity.CENTER
                        text= StringDecoder.decode("", "")
                        textSize=16f
                        // The same 10 dp value d spaces the icon from the text. The icon sits on
                        // the left because only the first drawable slot is set.
                        compoundDrawablePadding=d
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prompt,0,0,0)
                        setBackgroundResource(R.drawable.bg_prompt)
                        visibility=View.VISIBLE
                    }
                    content.addView(v)
                    delay(3000)
                    v.setGone()
                }else{
                    // Any Throwable while inflating or adding the TimePromptBinding layout is
                    // caught and dropped, leaving nothing shown.
                    try{
                        val layout=TimePromptBinding.inflate(LayoutInflater.from(activity))
                        layout.root.layoutParams= FrameLayout.LayoutParams(
                            activity.resources.getDimension(R.dimen.overlay_width).toInt(),
                            activity.resources.getDimension(R.dimen.overlay_height).toInt()
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                            topMargin=activity.resources.getDimension(R.dimen.overlay_top_margin).toInt()
                        }
                        content.addView(layout.root)
                        delay(3000)
                        layout.root.setGone()
                    }catch (_:Throwable){
                    }
                }
            }
        }
    }

/**
 * Chooses by getExperimentGroup() instead of the ad channel. isNovice reaches only the three
 * CoinWithdrawFragment2 branches, while CoinWithdrawFragment and CoinRewardFragment are
 * constructed with no argument.
 */
fun createWithdrawDialog(isNovice: Boolean = false): BaseBindingDialogFragment<*> {
        return when (getExperimentGroup()) {
            StringDecoder.decode("", "") -> CoinWithdrawFragment2.newInstance(isNovice)
            StringDecoder.decode("", "") -> CoinWithdrawFragment2.newInstance(isNovice)
            StringDecoder.decode("", "") -> CoinWithdrawFragment2.newInstance(isNovice)
            StringDecoder.decode("", "") -> CoinWithdrawFragment()
            StringDecoder.decode("", "") -> CoinRewardFragment()
            else -> CoinWithdrawFragment()
        }
    }

/**
 * Every branch asks AdSlotManager to load one or two slots by number and then shows the dialog
 * from createAppDialog(). onDialogCloseDismissListener is attached before show so the caller hears
 * the close, and a null listener is passed along as is. Branches differ in which slots load and
 * whether showing is deferred into the activity's lifecycleScope.
 */
fun showAdDialog(fragmentManager: FragmentManager, activity: FragmentActivity, adView: ViewGroup, onDialogCloseDismissListener: DismissCallback? = null) {
        when (getAdChannel()) {
            // Three channels share this branch. Loading is requested before the dialog exists, and
            // the show call runs in a coroutine of the activity's lifecycleScope, so it is
            // cancelled along with the activity.
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                AdSlotManager.getInstance().loadAdWithDefaults(2001)
                AdSlotManager.getInstance().loadAdWithDefaults(1022)
                activity.lifecycleScope.launch {
                    createAppDialog().apply { setOnDialogCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, StringDecoder.decode("", ""))
                }
            }
            StringDecoder.decode("", "") -> {
                AdSlotManager.getInstance().loadAdWithDefaults(2006)
                val alertDialog = createAppDialog()
                alertDialog.setOnDialogCloseDismissListener(onDialogCloseDismissListener)
                alertDialog.show(fragmentManager, StringDecoder.decode("", ""))
            }
            StringDecoder.decode("", "") -> {
                AdSlotManager.getInstance().loadAdWithDefaults(1023)
                // The second slot is requested five seconds later, and only if the activity's
                // lifecycle scope has not been cancelled by then. The dialog itself is shown
                // straight away below.
                activity.lifecycleScope.launch {
                    delay(5 * 1000)
                    AdSlotManager.getInstance().loadAdWithDefaults(2002)
                }
                val alertDialog = createAppDialog()
                alertDialog.setOnDialogCloseDismissListener(onDialogCloseDismissListener)
                alertDialog.show(fragmentManager, StringDecoder.decode("", ""))
            }
            StringDecoder.decode("", "") -> {
                AdSlotManager.getInstance().loadAdWithDefaults(2002)
                activity.lifecycleScope.launch {
                    createAppDialog().apply { setOnDialogCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, StringDecoder.decode("", ""))
                }
            }
            StringDecoder.decode("", "") -> {
                AdSlotManager.getInstance().loadAdWithDefaults(2002)
                activity.lifecycleScope.launch {
                    createAppDialog().apply { setOnDialogCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, StringDecoder.decode("", ""))
                }
            }
            else -> {
                // Unmatched channels request the same two slots as the first branch but show the
                // dialog directly rather than from a coroutine.
                AdSlotManager.getInstance().loadAdWithDefaults(2001)
                AdSlotManager.getInstance().loadAdWithDefaults(1022)
                val alertDialog = createAppDialog()
                alertDialog.setOnDialogCloseDismissListener(onDialogCloseDismissListener)
                alertDialog.show(fragmentManager, StringDecoder.decode("", ""))
            }
        }
    }

/**
 * Each channel branch either shows one dialog through the activity's supportFragmentManager or,
 * for two channels, starts AdPromptActivity instead. Unmatched channels get AdPromptDialog, the
 * same as one explicit branch, and each dialog is shown under a decoded string as its fragment
 * tag.
 */
fun showDialogForScreen(activity : FragmentActivity) {
        when (getAdChannel()) {
            StringDecoder.decode("", "") -> {
                // newInstance(true) here differs from the false that createAppDialog passes for
                // the same class.
                val dialog = FeatherBaseDialog.newInstance(true)
                dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
            StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                activity.startActivity(Intent(activity, AdPromptActivity::class.java))
            }
            StringDecoder.decode("", "") -> {
                val dialog: AdPromptDialog = AdPromptDialog()
                dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
            StringDecoder.decode("", "") -> {
                val dialog: AdCaptionDialog = AdCaptionDialog()
                dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
            StringDecoder.decode("", "") -> {
                val dialog: AdCoinDialog = AdCoinDialog()
                dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
            else -> {
                val dialog: AdPromptDialog = AdPromptDialog()
                dialog.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }
