/*
 * Runs the home screen, where a ViewPager2 of function pages is filled from HomeViewModel items
 * and linked to a TabLayout with custom tab views. Tab switches after the first can load and show
 * the 1020 ad slot when the readiness check passes and both ad-free checks fail. On first resume
 * it queues a delayed prompt on PromptHandler and asks for notification permission, and a granted
 * result starts ForegroundKeepAliveService. An observer on the process lifecycle removes the
 * queued prompt when the whole app goes to the background. EventBus FunctionName events move the
 * pager to the item with the matching code, and a static weak reference points to the live
 * instance.
 */
package neo.android.ctscroge.tjb.main

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import adui.DeviceState
import app.analytics.EventTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarReminderHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.config.ActivityTracker
import app.config.BaseSearchActivity
import app.config.FunctionName
import app.config.LifecycleScopeHelper
import databinding.ActivityMainBinding
import databinding.AdSlotConfig
import eventbus.EventBus
import eventbus.EventBus as EventBusProvider
import app.foreground.ForegroundKeepAliveService
import home.ClusterConfig
import app.dialog2.FunctionPagerAdapter
import app.dialog2.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger
import neo.android.ctscroge.tjb.R
import app.readiness.ReadinessChecker as NetworkMonitor
import app.reward.dialog.AdFreeChecker
import app.session.AdSdk
import app.settings.AppSettings
import app.window.WindowHelper
import strings.StringDecoder
import app.reward.task.TaskManager
import app.context.setGone
import app.context.setVisible
import app.wallet.NoticePopup
import app.wallet.RewardDialogActivity
import app.webview.FilePickerLauncher
import java.lang.ref.WeakReference

/**
 * 应用主界面
 */
class MainActivity : BaseSearchActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Inflated on first access, and the lock makes concurrent first reads share one binding.
     */
    override val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    override val viewModel: HomeViewModel by viewModels()
    private val tabAdapter: FunctionPagerAdapter by lazy { FunctionPagerAdapter(this) }

    /**
     * Set only by the process ON_START branch, and only once firstResume has been cleared, so it
     * marks a return to the foreground after the first resume.
     */
    var startedFlag = false
    private var selectedTabIndex = 0
    /**
     * Built on the main looper, so the prompt message is handled on the UI thread; PromptHandler
     * is a nested, not inner, class and holds no reference to this activity.
     */
    val handler: Handler = PromptHandler(Looper.getMainLooper())
    /**
     * Set when the app is stopped while the prompt is still queued; scheduleAd clears it.
     */
    var pendingStop = false
    /**
     * Never reset in this class, so scheduleAd can queue the prompt at most once per instance.
     */
    var adScheduled = false
    /**
     * Counts onTabSelected calls, so the ad check is skipped for the first selection and runs from
     * the second on.
     */
    private var tabSelectCount = 0
    /**
     * Cleared on the first onResume, which gates both the one-time setup there and the startedFlag
     * update.
     */
    var firstResume = true

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun isTrackingEnabled(): Boolean = false



    override fun setupContent() {
        // The result of isAdFreeEnabled is not used; the call is made only when the app is ready
        // and neither ad-free check holds.
        if (NetworkMonitor.checkReady() && !DeviceState.isAdFree() && !AdFreeChecker.isAdFree()) {
            TaskManager.isAdFreeEnabled()
        }
        WindowHelper.setTranslucent(this, true)
        binding.menuButton.setOnClickListener { view -> onMenuClick(view) }
        binding.tabLayout.addOnTabSelectedListener(this)

        AdSdk.getInstance().start()
        // 根据配置或用户状态决定使用的 TabLayout 背景资源
        if (AppSettings.shouldUseAltBackground() && !DeviceState.isAdFree()) {
            binding.tabLayout.background =
                AppCompatResources.getDrawable(this, R.drawable.tab_bg_selected)
        } else {
            binding.tabLayout.background =
                AppCompatResources.getDrawable(this, R.drawable.tab_bg)
        }
        // With swiping off, pages change only through tabs, the event bus or the back key;
        // offscreen limit 5 keeps up to five pages on each side alive.
        binding.viewPager.apply {
            adapter = tabAdapter
            isUserInputEnabled = false
            offscreenPageLimit = 5
        }
        // autoRefresh true repopulates the tabs whenever the adapter data changes, and
        // smoothScroll false makes tab taps jump without animation.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Each new list replaces the adapter items, and notifyDataSetChanged then makes the
        // mediator rebuild the tabs and call configureTab for every position.
        lifecycleScope.launchWhenCreated {
            viewModel.items.collect { items ->
                tabAdapter.items = items
                tabAdapter.notifyDataSetChanged()
            }
        }
        // Called after the collector is launched, so the loaded list reaches the adapter through
        // the flow.
        viewModel.loadItems()

        // Events are handled only while the activity is at least STARTED, on the main dispatcher
        // without re-posting.
        EventBusProvider.get(EventBus::class.java).observe(
            this,
            FunctionName::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { event: FunctionName ->
            val item = tabAdapter.items.firstOrNull { it.code == event.functionName }
            // A code with no matching item is ignored; with duplicate codes, the first match wins,
            // and indexOf returns that same first position.
            if (item != null) {
                binding.viewPager.setCurrentItem(tabAdapter.items.indexOf(item), false)
            }
        }

        // Replaced on every setupContent and cleared in onDestroy.
        instanceRef = WeakReference(this)
        observeProcessLifecycle()
    }

    companion object {
        const val MSG_SHOW_PROMPT = 1

        var instanceRef: WeakReference<MainActivity>? = null
    }

    /**
     * 监听进程生命周期，控制拉起弹窗逻辑
     */
    private fun observeProcessLifecycle() {
        val processObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // The process ON_START also fires on the first launch, but firstResume is
                    // still true then, so only later returns set the flag.
                    Lifecycle.Event.ON_START -> if (!firstResume) {
                        startedFlag = true
                    }
                    // Cancels a prompt that has not fired yet; adScheduled stays true, so
                    // scheduleAd will not queue it again.
                    Lifecycle.Event.ON_STOP -> if (handler.hasMessages(MSG_SHOW_PROMPT)) {
                        pendingStop = true
                        handler.removeMessages(MSG_SHOW_PROMPT)
                    }
                    else -> {}
                }
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
        // The process owner outlives the activity, so the observer is removed on ON_DESTROY to
        // stop it calling back into a dead activity.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // A tab view that already exists is reused; only a tab without one gets a freshly inflated
        // AdSlotConfig view.
        if (tab.customView == null) {
            val tabBinding = AdSlotConfig.inflate(layoutInflater, null, false)
            tab.customView = tabBinding.root
        }
        // Selection comes from selectedTabIndex, so after a rebuild with selectedTabIndex 2, only
        // the tab at position 2 is styled as selected.
        updateTabView(tab, position == selectedTabIndex, position)
    }

    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, index: Int) {
        Logger.d(StringDecoder.decode("", "") + index + StringDecoder.decode("", "") + selected)
        // Clipping is turned off on the tab view's parent and grandparent so the badge and icon
        // can draw outside the tab bounds.
        tab.customView?.let { view ->
            (view.parent as ViewGroup).clipChildren = false
            (view.parent as ViewGroup).clipToPadding = false
            (view.parent as ViewGroup).parent?.let {
                val parent = it as ViewGroup
                parent.clipChildren = false
                parent.clipToPadding = false
            }
            // Reads the view model's current list rather than tabAdapter.items, so index must be
            // valid in that list.
            val item = viewModel.items.value[index]
            view.findViewById<TextView>(R.id.tab_title).apply {
                setText(item.title)
                setTextColor(view.resources.getColor(
                    if (selected) R.color.tab_text_selected else R.color.tab_text_default,
                ))
            }
            // The selected state shows item.background in the icon view, and the unselected state
            // shows item.icon.
            view.findViewById<android.widget.ImageView>(R.id.tab_icon).setImageResource(
                if (selected) item.background else item.icon,
            )
            val badgeView = view.findViewById<android.widget.ImageView>(R.id.tab_badge)
            // NORMAL hides the badge; HOT and NEW set their drawables; any other type shows the
            // badge with whatever image it already holds.
            if (item.type == ClusterConfig.NORMAL) {
                badgeView.setGone()
            } else {
                badgeView.setVisible()
                when (item.type) {
                    ClusterConfig.HOT -> badgeView.setImageResource(com.b.w.mob.ui.home.R.drawable.badge_hot)
                    ClusterConfig.NEW -> badgeView.setImageResource(com.b.w.mob.ui.home.R.drawable.badge_new)
                    else -> {}
                }
            }
        }
    }

    /**
     * The index and styling are updated before the ad check, and the counter is raised last, so
     * the first call sees zero.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            selectedTabIndex = it.position
            updateTabView(it, true, it.position)
        }
        if (tabSelectCount > 0 && NetworkMonitor.checkReady() && !DeviceState.isAdFree() && !AdFreeChecker.isAdFree()) {
            // If hasAdForSize holds, the ad is loaded with a listener and shown; otherwise only
            // loadAdWithDefaults is called for the same slot.
            if (AdSlotManager.getInstance().hasAdForSize(1020, 0, 0)) {
                AdSlotManager.getInstance().loadAd(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(ad: LoadedAd) {
                        EventTracker.trackCustom(getScreenName() + StringDecoder.decode("", ""))
                        AdSlotManager.getInstance().loadAdWithDefaults(1020)
                        // Shown inside rootLayout with this activity as host; each callback only
                        // sends a tracking event tagged with the screen name.
                        ad.show(this@MainActivity, binding.rootLayout, object : AdEventListener {
                            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                                EventTracker.trackTiming(getScreenName() + StringDecoder.decode("", ""))
                            }

                            override fun onAdClicked() {
                                EventTracker.trackAdClick(getScreenName() + StringDecoder.decode("", ""))
                            }

                            override fun onAdClosed() {
                                EventTracker.trackAdClose(getScreenName() + StringDecoder.decode("", ""))
                            }

                            override fun onAdFailed(adError: AppError) {
                                EventTracker.trackWarning(getScreenName() + StringDecoder.decode("", ""))
                            }
                        })
                    }

                    override fun onAdFailed() {
                        EventTracker.trackCustom(getScreenName() + StringDecoder.decode("", ""))
                    }
                }, scope = lifecycleScope)
            } else {
                AdSlotManager.getInstance().loadAdWithDefaults(1020)
            }
        }
        tabSelectCount++
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Unselect and reselect only restyle the tab, and only onTabSelected touches the ad flow.
        tab?.let { updateTabView(it, false, it.position) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.let { updateTabView(it, true, it.position) }
    }

    /**
     * 处理菜单点击
     */
    private fun onMenuClick(view: View) {
        FilePickerLauncher.launch(this)
    }

    override fun onStart() {
        super.onStart()
        Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", ""))
    }

    override fun onResume() {
        super.onResume()
        // Runs once per instance: the prompt is queued and notification permission is requested on
        // the first resume only.
        if (firstResume) {
            firstResume = false
            scheduleAd()
            requestKeepAlive()
        }
    }

    // The keep-alive service shows a notification: from Android 13 it asks first, before that it starts at once
    private fun requestKeepAlive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 111 is the one onRequestPermissionsResult checks to start the
            // keep-alive service.
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 111)
        } else {
            // Below Android 13 the result handler is called directly with a synthesized granted
            // result, so both paths reach the same service start.
            onRequestPermissionsResult(111, emptyArray(), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
    }

    /**
     * 延迟弹窗消息处理器
     */
    class PromptHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Messages with any other what value are ignored.
            if (msg.what == MSG_SHOW_PROMPT) {
                NoticePopup.showForCurrentActivity(
                    2131492866,
                    0,
                    com.app.mobile.ui.core.R.string.prompt_title,
                    com.app.mobile.ui.core.R.string.prompt_message,
                ) { showPrompt(it) }
            }
        }

        companion object {
            fun showPrompt(view: View) {
                // Started from whichever activity ActivityTracker reports as current, not
                // necessarily MainActivity.
                RewardDialogActivity.start(ActivityTracker.instance.currentActivity, false, 0, StringDecoder.decode("", ""), true)
            }
        }
    }

    /**
     * 安排延迟 5 秒的弹窗消息，只安排一次
     */
    fun scheduleAd() {
        // Example: the first resume at 0 s queues the prompt for 5 s; if the app goes to the
        // background at 3 s, ON_STOP removes it, and later calls do nothing because adScheduled is
        // still true.
        if (!handler.hasMessages(MSG_SHOW_PROMPT) && !adScheduled) {
            pendingStop = false
            adScheduled = true
            handler.sendEmptyMessageDelayed(MSG_SHOW_PROMPT, 5000L)
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.getLogger(StringDecoder.decode("", "")).d(StringDecoder.decode("", ""))
    }

    override fun onBackPressed() {
        // Back first returns to page 0 and only leaves the activity when already there.
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(0, false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static reference is dropped so it does not point to a destroyed activity.
        instanceRef?.clear()
        instanceRef = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs only if calendar permissions are held once the result arrives, and the reminders
        // are scheduled on IO in a scope tied to the process owner rather than this activity.
        if (requestCode == 12345 && CalendarReminderHelper.hasCalendarPermissions(this)) {
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            val owner: LifecycleOwner = ProcessLifecycleOwner.get()
            LifecycleScopeHelper.scopeOf("", "", owner, owner).launch(Dispatchers.IO) {
                CalendarReminderHelper.scheduleReminders(this@MainActivity, true)
            }
        }
        // The empty check guards against a dismissed request, which returns empty arrays.
        if (requestCode == 111 && grantResults.isNotEmpty()) {
            EventTracker.trackDebug(StringDecoder.decode("", "") + grantResults[0])
            // 0 equals PackageManager.PERMISSION_GRANTED.
            if (grantResults[0] == 0) {
                val intent = Intent(this, ForegroundKeepAliveService::class.java)
                // Android O and later start the service with startForegroundService; older
                // versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    EventTracker.trackDebug(getScreenName() + StringDecoder.decode("", ""))
                    startForegroundService(intent)
                } else {
                    EventTracker.trackDebug(getScreenName() + StringDecoder.decode("", ""))
                    startService(intent)
                }
            }
        }
    }
}
