/*
 * Runs a daily check-in screen where each sign-in or day catch-up is earned by watching an ad.
 * setupContent wires the buttons and the day grid, fills the counters from TrialQuotaManager and
 * starts collecting the view model's day and name flows. On first entry it then chains up to three
 * dialogs, each opening the next when dismissed. Every reward path goes through requestAd, which
 * checks the trial and the quota, loads an ad and runs its callback once the ad reports a result.
 * finishSignIn then toggles the timer dialog, may consume a daily count and redraws the countdown
 * from Prefs.
 */
package app.calendar2

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker.checkParams as check
import app.analytics.EventTracker as Analytics
import app.config.ActivityCallback
import app.config.BaseSearchActivity
import com.app.mobile.ui.core.R
import databinding.ActivityCheckInBinding
import flipper.TextFlipperAdapter
import app.context.ToastHelper as Router
import app.store.Prefs
import strings.Strings
import app.window.WindowHelper
import kotlin.random.Random

/**
 * describe: 签到活动主页面
 */

class CheckInActivity : BaseSearchActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers use CheckInActivity.launch(context) without going through
         * Companion.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, CheckInActivity::class.java))
        }
    }

    override fun getScreenName(): String = Strings.decode("", "")
    override val binding: ActivityCheckInBinding by lazy { ActivityCheckInBinding.inflate(layoutInflater) }
    override val viewModel: DayStripViewModel by viewModels()
    /**
     * Built eagerly with the activity as its context; it is attached to dayList only later, in
     * setupContent.
     */
    private val adapter = DayAdapter(this)
    /**
     * Kept between calls so toggleCountdownDialog can tell whether its own TimerFragment is still
     * showing and hide it instead of opening a second one.
     */
    private var dialog: TimerFragment? = null


    override fun setupContent() {
        //设置状态栏颜色
        val colorPrimary = Color.parseColor(Strings.decode("", ""))
        WindowHelper.applyStatusBar(this, colorPrimary, false)
        // This is the only caller that passes isSign = true, so the main button skips the
        // stored-quota check in requestAd; the expired-trial check still applies.
        binding.btnSignIn.setOnClickListener {
            Analytics.instance.trackButtonClick(Strings.decode("", ""))
            requestAd(true) {
                finishSignIn()
            }
        }
        // Opens the reward dialog with needUpdate false, so closing it does not redraw the
        // countdown.
        binding.btnRepair.setOnClickListener { showRewardDialog() }
        binding.btnClose.setOnClickListener { finish() }
        adapter.onDayClick = { item ->
            Analytics.instance.trackButtonClick(Strings.decode("", ""))
            // 只有可签到的格子才会触发
            if (item.state == 1) {
                // changeUi runs only after the ad result and after the day has been recorded, so
                // the cell is not marked loading if the ad never completes.
                handleDayClick(item.index) {
                    adapter.markDayLoading(item)
                }
            }
        }
        binding.dayList.adapter = adapter
        val days = TrialQuotaManager.getRemainingDays()
        binding.tvRemainingDays.text =
            getString(R.string.check_in_remaining_days, days.toString())
        val count = TrialQuotaManager.getDailyCountLeft()
        binding.tvDailyCount.text = getString(R.string.check_in_daily_count, count.toString())
        observeScrollTexts()
        showFirstTimeTip() // 首次弹窗提示
        startPulseAnimation()
        // Collection starts before refreshMarks is called, so the adapter receives the refreshed
        // list as soon as it is emitted.
        lifecycleScope.launchWhenCreated {
            viewModel.getDaysFlow().collect { days ->
                adapter.setItems(days, true)
            }
        }
        viewModel.refreshMarks()
    }

    private fun startPulseAnimation() {
        // Each 800 ms cycle scales 1 to 0.8 and back to 1. RESTART with INFINITE repeats it until
        // the animator is stopped.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        animator.duration = 800
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { anim ->
            val scale = anim.animatedValue as Float
            binding.btnSignIn.scaleX = scale
            binding.btnSignIn.scaleY = scale
            binding.tvDailyCount.scaleX = scale
            binding.tvDailyCount.scaleY = scale
        }
        animator.start()
        // The infinite animator is handed to cancelOnDestroy along with this activity's lifecycle.
        cancelOnDestroy(animator)
    }

    /* ---------------- 倒计时 ---------------- */
    private fun updateCountdown() {
        val bought = Prefs.instance().getLong(Strings.decode("", ""), 0)
        // The remaining value is derived from what is stored. For example, with 2500 stored,
        // leftDay is 7500 and the progress bar below gets 2500 / 100 = 25.
        val leftDay = 10000L - bought
        val text = TrialQuotaManager.formatDate(leftDay) + ""
        val countdownText =
            TrialQuotaManager.highlightTextInPrice(
                this,
                R.color.check_in_highlight,
                getString(R.string.check_in_countdown, text),
                text
            )
        binding.tvCountdown.text = countdownText
        binding.tvAccumulated.text = TrialQuotaManager.formatDate(bought)
        // Uses integer division, so any stored value below 100 shows as 0 progress.
        val progPct = (bought / 100).toInt()
        binding.progressBar.progress = progPct
        val count = TrialQuotaManager.getDailyCountLeft()
        // The same count is shown in setupContent. It is read again here because finishSignIn may
        // just have consumed one.
        binding.tvDailyCount.text = getString(R.string.check_in_daily_count, count.toString())
    }

    /* ---------------- Flipper 轮播 ---------------- */
    private fun observeScrollTexts() {
        lifecycleScope.launchWhenCreated {
            // Each emission builds a new adapter and replaces the previous one, then restarts
            // flipping.
            viewModel.getDayNamesFlow().collect { names ->
                val adapter = TextFlipperAdapter<String>(this@CheckInActivity)
                val items = names.map { name ->
                    val growth = Random.nextInt(2, 20)
                    getString(R.string.check_in_flipper_item, name, growth.toString())
                }
                adapter.setItems(items)
                binding.flipper.adapter = adapter
                binding.flipper.startFlipping()
            }
        }

    }

    /* ---------------- 首次进入 ---------------- */
    private fun showFirstTimeTip() {
        val hasShown = Prefs.instance().getBoolean(Strings.decode("", ""), false)
        if (!hasShown) {
            CountdownDialog().apply {
                // The dialog cannot be cancelled, so the user has to dismiss it through its own
                // controls before the sign-in dialog chain continues.
                isCancelable = false
                dismissListener = object : ActivityCallback {
                    override fun attach(activity: FragmentActivity) {
                        showSignInDialog()
                    }
                }
                show(supportFragmentManager, Strings.decode("", ""))
            }
            // The flag is written right after show, not on dismissal, so the tip and the trial
            // start happen only once even if the dialog is never closed.
            Prefs.instance().putBoolean(Strings.decode("", ""), true)
            TrialQuotaManager.startTrial()
            TrialQuotaManager.resetDailyCount()
        } else {
            showSignInDialog()
        }
    }

    private fun handleBack() {
        // When a daily quota remains, leaving needs confirmation in VideoCountDialog. Otherwise
        // the screen closes at once.
        if (TrialQuotaManager.hasDailyQuota()) {
            VideoCountDialog().apply {
                confirmAction = {
                    finish()
                }
                show(supportFragmentManager, Strings.decode("", ""))
            }
        } else {
            finish()
        }
    }

    /**
     * super is not called, so the back key only closes the screen through handleBack.
     */
    override fun onBackPressed() {
        handleBack()
    }

    private fun showSignInDialog() {

        val hasShown = Prefs.instance().getBoolean(Strings.decode("", ""), false)

        // On first visit the animation dialog comes between the tip and the reward dialog. Later
        // visits go straight to the reward dialog.
        if (!hasShown) {
            TimedAnimationDialog().apply {
                dismissListener = object : ActivityCallback {
                    override fun attach(activity: FragmentActivity) {
                        showRewardDialog(true)
                    }
                }
                show(supportFragmentManager, Strings.decode("", ""))
            }
            Prefs.instance().putBoolean(Strings.decode("", ""), true)
        } else {
            showRewardDialog(true)
        }
    }

    private fun showRewardDialog(needUpdate: Boolean = false) {
        ConfirmProgressDialog().apply {
            // Uses requestAd with isSign false, so this path also requires a stored daily quota.
            onConfirm = {
                requestAd { finishSignIn() }
            }
            dismissListener = object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    if (needUpdate)
                        updateCountdown()
                }
            }
            show(supportFragmentManager, Strings.decode("", ""))
        }
    }

    /* ---------------- 倒计时弹窗 ---------------- */
    private fun toggleCountdownDialog() {
        // If our dialog is showing, dismiss it and stop. If it exists but was already closed, the
        // same instance is shown again below.
        if (dialog != null) {
            val isShowing = dialog?.dialog?.isShowing == true
            if (isShowing) {
                dialog?.dismiss()
                dialog = null
                return
            }
        }
        if (dialog == null) {
            dialog = TimerFragment()
        }
        dialog?.let {
            it.dismissListener = object : ActivityCallback {
                override fun attach(activity: FragmentActivity) {
                    updateCountdown()
                }
            }
            it.show(supportFragmentManager, Strings.decode("", ""))
        }
    }

    /* ---------------- 签到逻辑 ---------------- */
    private fun finishSignIn(minusCnt: Boolean = true) {
        // Each completed sign-in flips the timer dialog: it opens if hidden and closes if open.
        toggleCountdownDialog()      // 切换倒计时弹窗
        if (minusCnt) {
            TrialQuotaManager.consumeDailyCount()
        }
        updateCountdown()
    }

    /* ---------------- 格子点击 ---------------- */
    private fun handleDayClick(day: Int, changeUi: () -> Unit) {
        // Days already in the stored sequence only get a toast. A day is appended only after a
        // completed ad, which prevents duplicates.
        val have = TrialQuotaManager.parseDaySequence().contains(day)
        if (have) {
            Router.toast(Strings.decode("", ""))
        } else {
            requestAd {
                TrialQuotaManager.appendDaySequence(day)
                // Passes false so making up a past day does not use up a daily count.
                finishSignIn(false)
                changeUi()
            }
        }
    }

    private fun requestAd(isSign: Boolean = false, onDone: () -> Unit) {
        // The checks run in order. An expired trial blocks every path, including the main button.
        if (TrialQuotaManager.isTrialExpired()) {
            Router.toast(Strings.decode("", ""))
            return
        }
        if (!TrialQuotaManager.hasStoredDailyQuota() && !isSign) {
            Router.toast(Strings.decode("", ""))
            return
        }
        // The search dialog covers the whole ad load. It is dismissed on a load failure, a show
        // failure or when the ad closes, but not on the result callback.
        showSearchDialog()
        AdSlotManager.lazyInstance.loadAd(
            2000,
            listener = object : AdLoadListener {
                override fun onAdFailed() {
                    dismissSearchDialog()
                }

                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adFlyweight.show(this@CheckInActivity, binding.scrollView, object : AdEventListener {
                            override fun onAdResult(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // The params check runs before onDone, and onDone is called only
                                // from this result callback. A failed or closed ad without a
                                // result grants nothing.
                                check("", "", uuid, "", "", adId, "", "", requestId)
                                onDone()
                            }

                            override fun onAdClosed() {
                                dismissSearchDialog()
                                // Stores the current time each time an ad is closed, whether or
                                // not a result was reported.
                                Prefs.instance().putLong(Strings.decode("", ""), System.currentTimeMillis())
                            }

                            override fun onAdClicked() {
                            }

                            override fun onAdFailed(adError: AppError) {
                                dismissSearchDialog()
                            }
                        })
                }
            })

    }
}
