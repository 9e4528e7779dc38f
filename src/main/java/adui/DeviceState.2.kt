/*
 * Abstract base fragment that, once its views are set up, ties ad loading, prompt dialogs and a
 * launcher for BriveLinActivity or IntroDialogFragment to event-bus messages and to the current
 * task and sign-in state. setupViews registers five bus subscriptions, then makes one start-up
 * choice: a task dialog with an ad, an ad placed in the root view, or a sign-in or prompt dialog.
 * Subclasses steer it through the open hooks getStateListener, shouldShowAd, onAdsSkipped and
 * onAdReady. Window-focus changes, tracked in adWindowFocused, and onPause/onResume pause or
 * resume the state listener's refresh.
 */
package adui

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads2.AdDisplay as AdItem
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import anim.AdContainerView
import app.config.BaseBindingFragment
import base.DismissAction
import eventbus.EventBus as BusProvider
import eventbus.EventBus
import com.mob.ui.brivelin.BriveLinActivity
import com.app.mobile.ui.core.createAppDialog
import com.app.mobile.ui.core.createNoviceDialog
import com.app.mobile.ui.core.createTaskDialog
import com.app.mobile.ui.core.regionCode
import com.app.mobile.ui.core.showAdDialog as showAdInContainer
import app.context.truncateToHour
import app.context.windowFocusFlow
import ad.dialog.BaseBindingActivity
import ad.dialog.EmptyMarker
import ad.dialog.FirstTaskManager
import ad.dialog.Placeholder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import VelbeRa.IntroDialogFragment
import VelbeRa.BriveLinConfig
import app.reward.dialog.NoviceState
import app.window.WindowHelper
import app.reward.SignInPrefs
import strings.StringDecoder
import app.reward.task.TaskManager
import app.net.TimeUtil
import app.wallet.AdPromptDialog
import app.wallet.ChannelKey
import app.wallet.FlagHolder
import app.wallet.WalletManager

/**
 * Subclasses must supply a ViewBinding whose root is a ViewGroup, because setupViews casts
 * binding.root to ViewGroup when it places an ad.
 */
abstract class BaseAdFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Read lazily from the host activity's intent on first access, so it needs the fragment to be
     * attached; setupViews is the first reader.
     */
    private val intentExtra: String? by lazy {
        requireActivity().intent.getStringExtra(StringDecoder.decode("", ""))
    }

    /**
     * A null or empty value lets setupViews show the first task dialog, and a match with either
     * decoded value skips the ad and calls onAdsSkipped.
     */
    val sourceTag: String? get() = intentExtra
    /**
     * Starts false, so the first poll that finds the window focused counts as a change and resumes
     * refresh.
     */
    private var adWindowFocused = false

    /**
     * Every call site uses a safe call, so the default null turns off all pausing and resuming of
     * refresh.
     */
    open fun getStateListener(): AdContainerView? {
        return null
    }

    /**
     * Read only in the start-up choice; it is ignored when sourceTag matches a skip value or
     * FirstTaskManager is enabled.
     */
    open fun shouldShowAd(): Boolean {
        return TaskManager.isTaskDone
    }

    open fun onAdsSkipped() {

    }

    open fun onAdReady() {

    }

    /**
     * Overrides must call super, or none of the subscriptions, dialogs or focus tracking are set
     * up.
     */
    @CallSuper
    override fun setupViews() {
        // If the activity or its window is missing, the safe-call chain gives null and nothing is
        // collected.
        lifecycleScope.launch {
            activity?.window?.decorView?.windowFocusFlow()?.collect { hasFocus ->
                if (hasFocus)
                    getStateListener()?.resumeRefresh()
                else
                    getStateListener()?.pauseRefresh()
            }
        }

        // Each subscription uses Lifecycle.State.STARTED and runs its handler on
        // Dispatchers.Main.immediate.
        BusProvider.getService(EventBus::class.java).subscribe(
            this,
            ChannelKey::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: ChannelKey ->
            openBriveLin()
        }

        BusProvider.getService(EventBus::class.java).subscribe(
            this,
            FlagHolder::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: FlagHolder ->
            AdSlotManager.lazyInstance.loadAd(1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdItem) {
                        onAdReady()
                    }

                    override fun onAdFailed() {

                    }
                }, scope = lifecycleScope)
        }

        BusProvider.getService(EventBus::class.java).subscribe(
            this,
            NoviceState::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { state: NoviceState ->
            AdSlotManager.lazyInstance.loadAd(1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdItem) {
                        onAdReady()
                    }

                    override fun onAdFailed() {

                    }
                }, scope = lifecycleScope
            )
            // Inside the matching region the dialog shows only for a novice state; outside it,
            // only when the user has not signed in today.
            if (regionCode == StringDecoder.decode("", "")) {
                if (state.novice)
                    createAppDialog().show(
                        childFragmentManager,
                        StringDecoder.decode("", "")
                    )
            } else if (!SignInPrefs.isSignedToday()) {
                createAppDialog().show(
                    childFragmentManager,
                    StringDecoder.decode("", "")
                )
            }
        }

        BusProvider.getService(EventBus::class.java).subscribe(
            this,
            Placeholder::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            greedy = false
        ) { _: Placeholder ->
            lifecycleScope.launchWhenResumed {
                AdPromptDialog().show(
                    childFragmentManager,
                    StringDecoder.decode("", "")
                )
            }
        }

        BusProvider.getService(EventBus::class.java).subscribe(
            this,
            EmptyMarker::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            greedy = false
        ) { _: EmptyMarker ->
            lifecycleScope.launchWhenResumed {
                AdPromptDialog().show(
                    childFragmentManager,
                    StringDecoder.decode("", "")
                )
            }
        }

        // Runs only while the task is unfinished and the activity was opened without a source tag.
        if (!TaskManager.isTaskDone &&
            TextUtils.isEmpty(this.sourceTag)
        ) {
            createTaskDialog(StringDecoder.decode("", ""), TaskManager.isTaskDone).apply {
                FragmentDialogs.showDialog("",
                    "",
                    childFragmentManager,
                    "",
                    "",
                    this, childFragmentManager)
            }

            AdSlotManager.lazyInstance.loadAd(1020,
                listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdItem) {
                    // Empties slot 1020 before the ad is handed to the dialog.
                    AdSlotManager.lazyInstance.clearAd(1020)
                    lifecycleScope.launchWhenResumed {
                        TaskDialog.showAdViewDialog(adFlyweight, this@BaseAdFragment)
                    }
                }

                override fun onAdFailed() {

                }
            }, scope = lifecycleScope)
        }

        // Checked in order: a skip tag wins, then the ad path, and the last branch runs only when
        // neither applies, for example when the task is not done.
        if (this.sourceTag == StringDecoder.decode("", "") ||
            this.sourceTag == StringDecoder.decode("", "")
        ) {
            onAdsSkipped()
        } else if (shouldShowAd() && !FirstTaskManager.enabled) {
            // The dismiss listener exists only when the package name matches; otherwise null is
            // passed and onAdReady is not called on dismiss.
            val listener = if (context?.packageName == StringDecoder.decode("", "")) object : DismissAction {
                override fun run() {
                    onAdReady()
                }

            } else null
            lifecycleScope.launchWhenResumed {
                showAdInContainer(
                    childFragmentManager,
                    requireActivity(),
                    binding.root as ViewGroup,
                    listener
                )
            }
        } else {
            // The sign-in dialog takes priority; the prompt appears only when TaskManager.zeroTime
            // equals the elapsed time cut down to the hour.
            if (!SignInPrefs.isSignedToday() &&
                regionCode == StringDecoder.decode("", "")
            ) {
                createAppDialog().show(
                    childFragmentManager,
                    StringDecoder.decode("", "")
                )
            } else if (TaskManager.zeroTime == TimeUtil.getElapsedMillis()
                    .truncateToHour()
            ) {
                AdPromptDialog().show(
                    childFragmentManager,
                    StringDecoder.decode("", "")
                )
            }
        }

        // 每秒检查窗口焦点，变化时恢复或暂停刷新
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends this loop while the fragment is not resumed, and it ends
            // with lifecycleScope.
            delay(1000)
            while (true) {
                val windowFocused = activity?.hasWindowFocus() ?: false
                // Acting only on a change means resume and pause run once per focus transition,
                // not once a second.
                if (adWindowFocused != windowFocused) {
                    if (windowFocused) {
                        // Focus flags are applied before refresh resumes.
                        WindowHelper.applyFocusFlags(
                            requireActivity(),
                            true
                        )
                        getStateListener()?.resumeRefresh()
                    } else
                        getStateListener()?.pauseRefresh()

                    adWindowFocused = windowFocused
                }
                delay(1000L)
            }
        }
    }

    /**
     * Day mode opens a separate activity; otherwise the intro dialog is added to the activity's
     * fragment manager, and commitAllowingStateLoss keeps the commit from throwing if state is
     * already saved.
     */
    fun openBriveLin() {
        if (BriveLinConfig.hasDayMode()) {
            requireActivity().startActivity(
                Intent(
                    context,
                    BriveLinActivity::class.java
                )
            )
        } else {
            requireActivity()
                .supportFragmentManager.beginTransaction()
                .add(IntroDialogFragment(), StringDecoder.decode("", ""))
                .commitAllowingStateLoss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses refresh on every pause, whatever the last polled focus value was.
        getStateListener()?.pauseRefresh()
    }

    override fun onResume() {
        super.onResume()

        // With a delay of 0 the Placeholder subscription receives this and shows AdPromptDialog
        // once resumed, so the first-task checks below are skipped.
        if (WalletManager.placeholderEnabled)
            BusProvider.getService(EventBus::class.java).postDelayed(
                Placeholder::class.java.name,
                Placeholder(),
                0
            )
        else {
            if (FirstTaskManager.enabled) {
                // 首启任务，新手福利对话框检查
                if (childFragmentManager.findFragmentByTag(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ) == null && FirstTaskManager.isNoviceFirstRun()
                ) {
                    // showNow commits at once, so on the next resume the tag lookup finds this
                    // dialog and does not show a second one.
                    createNoviceDialog().showNow(childFragmentManager, StringDecoder.decode("", ""))
                }

                (childFragmentManager.findFragmentByTag(StringDecoder.decode("", "")) as? BaseBindingActivity<*>)?.initView()
            }
        }
    }
}
