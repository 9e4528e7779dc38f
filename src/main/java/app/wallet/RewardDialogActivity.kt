/*
 * Shows a full-screen reward dialog for a coin amount passed in through the launching Intent, and
 * can offer to double that amount by watching a rewarded ad. start packs the extras, and
 * setupContent reads them, clamps the doubling offer, draws the UI and, when not first loading,
 * fills a side ad container. updateUi, onClick and startDoubleCountdown then drive a rewarded ad
 * requested with this activity as AdLoadListener: success reports the task, and failure goes
 * through handleClose. A TaskRecord event on the event bus relaunches the dialog with the summed
 * coins, and the overridden finish posts the coins and schedules a toast only when doubling is off
 * and this is not a first-loading instance.
 */
package app.wallet

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker
import app.config.BaseSearchActivity
import app.config2.ConfigViewModel
import com.app.mobile.ui.core.R
import databinding.RewardDialogBinding
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import app.context.setGone
import app.context.setVisible
import app.window.WindowHelper
import app.model.AdEvent as PeopleAdReward
import app.context.ToastHelper as Router
import app.reward2.TaskRecord
import strings.StringDecoder
import app.reward.task.CoinAmount
import app.reward.task.TaskManager
import app.context.AppUtils as ScreenUtils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Acts as its own listener for the rewarded ad, so onAdLoaded and onAdFailed at the bottom answer
 * the requestAd calls that pass listener = this, not the loadAd in setupContent, which uses an
 * anonymous listener.
 */
class RewardDialogActivity : BaseSearchActivity(), View.OnClickListener, AdLoadListener {

    companion object Launcher {

        @JvmField
        val EXTRA_NEED_DOUBLE = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_COINS = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_TASK_POSITION = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_FIRST_LOADING = StringDecoder.decode("", "")

        /**
         * Threshold for both the doubling offer and the numeric title: with 99 coins doubling is
         * dropped and the fixed title is used, while with 100 both apply.
         */
        const val MIN_COINS = 100

        /**
         * Does nothing when context is null. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK
         * because Android requires it to start an activity from outside one, and addFlags is used
         * afterwards so that flag is kept.
         */
        fun start(context: Context?, needDouble: Boolean, coins: Int, taskPosition: String, isFirstLoading: Boolean = false) {
            if (context != null) {
                val intent = Intent(context, RewardDialogActivity::class.java)
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                intent.putExtra(EXTRA_COINS, coins)
                intent.putExtra(EXTRA_NEED_DOUBLE, needDouble)
                intent.putExtra(EXTRA_TASK_POSITION, taskPosition)
                intent.putExtra(EXTRA_FIRST_LOADING, isFirstLoading)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                context.startActivity(intent)
            }
        }

    }

    override val viewModel: ConfigViewModel by viewModels()

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RewardDialogBinding.inflate(layoutInflater)
    }

    /**
     * True only while the doubling offer stands; it picks the button label, what the action button
     * does and whether finish pays out.
     */
    private var needDouble = false

    private var coins = 0

    private var isFirstLoading = false

    private var taskPosition: String = ""

    /**
     * Set by the confirm view; once true, a later attempt to start doubling just finishes instead.
     */
    var isConfirmed = false

    private var isCountingDown = false

    override fun setupContent() {
        WindowHelper.configure(this, true)
        // Zero dim plus MATCH_PARENT makes the window cover the screen without darkening what lies
        // behind it.
        window.setDimAmount(0.0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        needDouble = intent?.getBooleanExtra(EXTRA_NEED_DOUBLE, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: StringDecoder.decode("", "")
        isFirstLoading = intent?.getBooleanExtra(EXTRA_FIRST_LOADING, false) ?: false
        // A request to double is honoured only from MIN_COINS up, so 60 coins turns needDouble off
        // and 300 keeps it on.
        if (needDouble) {
            needDouble = coins >= MIN_COINS
        }

        binding.confirmView.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        updateUi(needDouble)

        // A first-loading instance skips this ad and requests the rewarded ad from updateUi
        // instead.
        if (!isFirstLoading) {
            AdSlotManager.instance.loadAd(
                1040,
                ScreenUtils.getScreenWidth(this),
                resources.getDimension(R.dimen.DvDvv542vv1).toInt(),
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdInstance) {
                        binding.adContainer.setVisible()
                        adFlyweight.show(this@RewardDialogActivity, binding.adContainer, object : AdEventListener {
                            override fun onAdClosed() {}

                            override fun onAdClicked() {}

                            // Failure and a delivered result both hide the container again, so it
                            // is visible only between loading and one of these callbacks.
                            override fun onAdFailed(adError: AppError) {
                                binding.adContainer.setGone()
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
                                ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                                binding.adContainer.setGone()
                            }
                        })
                    }

                    override fun onAdFailed() {}
                },
                lifecycleScope
            )
        }

        // Once a task completion arrives, reopen the dialog with the updated coin total.
        val onReceived: (TaskRecord) -> Unit = { taskCompletedMessage ->
            lifecycleScope.launchWhenResumed {
                // launchWhenResumed runs the block only while the activity is resumed, and the 600
                // ms wait comes before coins change. For example, 200 coins plus a reward of 50
                // relaunches with 250.
                delay(600)
                coins += taskCompletedMessage.reward
                if (isFirstLoading) {
                    // The new instance gets needDouble true only if this one was first loading,
                    // and its setupContent still drops that below MIN_COINS. The new instance is
                    // never itself first loading.
                    start(this@RewardDialogActivity, true, coins, StringDecoder.decode("", ""), false)
                } else {
                    start(this@RewardDialogActivity, false, coins, StringDecoder.decode("", ""), false)
                }
                // Goes through the overridden finish after coins were increased, so a
                // non-first-loading instance with needDouble false posts the summed total here.
                finish()
            }
        }
        EventBusProvider.get(EventBus::class.java).observeEvent(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            onReceived
        )
    }

    /**
     * Also writes the field, so handleClose can turn the button back into a plain finish by
     * passing false.
     */
    private fun updateUi(needDouble: Boolean) {
        this.needDouble = needDouble
        if (isFirstLoading) {
            binding.hintView.visibility = View.INVISIBLE
        }
        // The amount is shown divided by 10000 as a float, so 2500 coins formats 0.25.
        val titleText: String = if (coins >= MIN_COINS) {
            String.format(StringDecoder.decode("", ""), coins / 10000f)
        } else {
            StringDecoder.decode("", "")
        }
        val text = SpannableString(titleText)
        // Enlarges to 25 dp only the part of the title before its first space.
        text.setSpan(AbsoluteSizeSpan(25, true), 0, titleText.indexOf(" "), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.titleText.text = text
        if (this.needDouble) {
            binding.actionButton.setText(R.string.Bn2765nnnBn)
        } else {
            binding.actionButton.setText(R.string.D293Dppp6pp)
        }

        // A first-loading dialog asks for the rewarded ad right away instead of waiting for the
        // action button.
        if (isFirstLoading) {
            showSearch(StringDecoder.decode("", ""))
            AdSlotManager.instance.requestAd(2000, listener = this)
        }
    }

    private fun showRewardToast() {
        NoticePopup.showForCurrentActivity(
            R.mipmap.A336jj7jjAj,
            R.mipmap.A443tt1tAtt,
            R.string.Cd368d1ddCd,
            R.string.CC6342yyyyy,
            null
        )
    }

    /**
     * The coin event needs needDouble false, not first loading and coins above zero, while the
     * toast needs only the first two. With 0 coins and no doubling, the toast shows but nothing is
     * posted.
     */
    override fun finish() {
        if (!needDouble && coins > 0 && !isFirstLoading) {
            val reward = CoinAmount(coins)
            EventBusProvider.get(EventBus::class.java).postEvent(CoinAmount::class.java.name, reward, 0L)
        }
        super.finish()
        if (!needDouble && !isFirstLoading) {
            // Posted on the main looper after super.finish, so the toast runs 200 ms later while
            // this activity is closing.
            Handler(Looper.getMainLooper()).postDelayed({ showRewardToast() }, 200)
        }
    }

    /**
     * Confirm always finishes, and the action button starts the ad flow only while doubling is on.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.confirmView -> {
                isConfirmed = true
                finish()
            }

            binding.actionButton -> {
                if (needDouble) {
                    startDoubleCountdown()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Reached on rewarded ad failures. A regular dialog falls back to a plain offer and stays
     * open, while a first-loading one closes.
     */
    private fun handleClose() {
        dismissPrimaryDialog()
        if (!isFirstLoading) {
            Router.goTo(StringDecoder.decode("", ""))
            needDouble = false
            updateUi(needDouble)
        } else {
            Router.goTo(StringDecoder.decode("", ""))
            finish()
        }
    }

    /**
     * Calls showSearch and requests the rewarded ad, whose outcome arrives in onAdLoaded or
     * onAdFailed below.
     */
    private fun startDoubleCountdown() {
        if (isConfirmed) {
            finish()
            return
        }
        if (isCountingDown) {
            return
        }
        isCountingDown = false
        showSearch(StringDecoder.decode("", ""))
        AdSlotManager.instance.requestAd(2000, listener = this)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Plays the rewarded ad inside bannerContainer. A failure while showing goes to handleClose,
     * just as a load failure does through onAdFailed below.
     */
    override fun onAdLoaded(adFlyweight: AdInstance) {
        adFlyweight.show(this@RewardDialogActivity, binding.bannerContainer, object : AdEventListener {
            override fun onAdClosed() {}

            override fun onAdClicked() {}

            override fun onAdFailed(adError: AppError) {
                handleClose()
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
                ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                showSearch(StringDecoder.decode("", ""))
                // Reports the finished ad with its ids, price and time under the task position the
                // dialog was launched with; coins are not changed here.
                TaskManager.reportTask(
                    taskPosition,
                    PeopleAdReward(uuid, slotId, platformId, adId, price, adActivityTime)
                )
            }
        })
    }

    override fun onAdFailed() {
        handleClose()
    }

}
