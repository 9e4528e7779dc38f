/*
 * Shows a novice reward screen with the user's avatar and nickname, a flipping notice list, an
 * animated reward total and a list of tasks grouped by day. setupContent wires the views and
 * starts lifecycle-bound collectors on the view model and database flows, and each emission from
 * those flows redraws the matching view. Task rows call back through TaskListener.
 * onOverdueChanged routes a task to WeChat login or a rewarded ad, and onTaskClicked marks its
 * reward as received. Task changes are written to the database on the IO dispatcher, while the
 * adapter is refreshed at once on the main thread.
 */
package com.mob.ui.brivelin

import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker as AdReporter
import app.ads2.AdEventListener as AdShowListener
import ads.error.AppError
import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.analytics.EventTracker
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.config.BaseSearchActivity
import databinding.ActivityNoviceAwardBinding
import eventbus.EventBus as AppEventBus
import eventbus.EventBus as EventStoreProvider
import flipper.TextFlipperAdapter
import SdkRegistry.ImageLoaderFactory as ImageLoaders
import coil.request.ImageRequest as LoadRequest
import coil.transform.CircleCropTransformation as CircleTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wechat.login.ErrorInfo
import app.wechat.login.WeChatLoginManager
import VelbeRa.BriveLinConfig
import itemlist.ItemListViewModel
import VelbeRa.TaskListener
import app.context.showToast
import media.RawPlayer
import strings.StringDecoder
import app.brivelin.DatabasePrefiller
import app.brivelin.toJson
import neo.android.ctscroge.tjb.R
import app.brivelin.BriveLinDayTask
import app.context.ToastStyle
import JallaRo.ActionCallbacks as AuthCallback
import JallaRo.UserManager as UserSession
import app.window.WindowHelper

class BriveLinActivity : BaseSearchActivity(), TaskListener {
    override val viewModel: ItemListViewModel by viewModels()
    /**
     * Inflated once, on first access, under a lock, so every later access returns the same
     * binding.
     */
    override val binding: ActivityNoviceAwardBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityNoviceAwardBinding.inflate(layoutInflater)
    }

    /**
     * Passes this activity as the TaskListener, so row actions come back to onOverdueChanged and
     * onTaskClicked.
     */
    val taskAdapter by lazy {
        BriveLinDayAdapter(this, BriveLinConfig.getElapsedDays(), this)
    }

    val bannerAdapter by lazy {
        IconAdapter(this)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun setupContent() {
        WindowHelper.applyStatusBarStyle(this, false)
        val avatarView = binding.avatar
        val avatarUrl = UserSession.userInfoFlow.value?.avatar
        val imageLoader = ImageLoaders.loaderFor(avatarView.context)
        val requestBuilder = LoadRequest.Builder(avatarView.context)
        requestBuilder.data(avatarUrl)
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.transformations(CircleTransformation())
        imageLoader.enqueue(targetBuilder.build())
        binding.nickname.text = UserSession.userInfoFlow.value?.nickname ?: ""
        binding.back.setOnClickListener {
            finish()
        }
        binding.bannerList.adapter = bannerAdapter
        // 关闭进入滚动
        binding.taskList.isNestedScrollingEnabled = false
        binding.taskList.adapter = taskAdapter
        // launchWhenResumed suspends collection while the activity is not resumed. Each emission
        // replaces the flipper adapter with a fresh one, wrapping every name in the string
        // resource, and then restarts flipping.
        lifecycleScope.launchWhenResumed {
            viewModel.itemsFlow.collect { items ->
                binding.noticeFlipper.adapter = TextFlipperAdapter<String>(this@BriveLinActivity).apply {
                    setData(items.map { name ->
                        getString(R.string.novice_award_flip_item, name)
                    })
                }
                binding.noticeFlipper.startFlipping()
            }
        }
        lifecycleScope.launchWhenResumed {
            DatabasePrefiller.database.observeCompletedTaskReward(BriveLinConfig.getDayMode())
                .collect { value ->
                    val currentValue = binding.rewardAmount.text.toString().toInt()
                    val newValue: Number = value ?: 0
                    // Animates the displayed total over 500 ms with an accelerating curve. The
                    // text is formatted with a pattern built from decoded parts ending in 'f'.
                    ValueAnimator.ofFloat(currentValue.toFloat(), newValue.toFloat()).setDuration(500L).apply {
                        val FORMAT_F = StringDecoder.decode("", "") +
                            StringDecoder.decode(if (newValue is Float) "" else "", "") + 'f'
                        interpolator = AccelerateInterpolator()
                        addUpdateListener {
                            binding.rewardAmount.text = String.format(FORMAT_F, it.animatedValue)
                        }
                        start()
                    }
                    // Runs alongside the text animation with the same start, end and duration, but
                    // linearly. The bar receives a tenth of the value, so animating from 0 to 250
                    // moves it from 0 to 25.
                    ValueAnimator.ofInt(currentValue, value ?: 0).apply {
                        addUpdateListener {
                            val progress = (it.animatedValue as Int)
                            binding.rewardProgress.setProgress(progress / 10)
                        }
                        interpolator = LinearInterpolator()
                        duration = 500
                        start()
                    }
                }
        }
        lifecycleScope.launchWhenResumed {
            DatabasePrefiller.database.observeTasksByDayMode(BriveLinConfig.getDayMode()).collect { value ->
                val newMap = LinkedHashMap<Int, MutableList<BriveLinDayTask>>()
                for (event in value) {
                    // day task
                    if (newMap[event.day] == null) {
                        newMap[event.day] = arrayListOf()
                    }
                    newMap[event.day]!!.add(event)
                }
                taskAdapter.setItems(newMap.entries.toList(), true)
            }
        }

        // Runs once on entry for a logged-in user, off the main thread. Its results reach the
        // screen only through the flows collected above.
        lifecycleScope.launch(Dispatchers.IO) {
            if (UserSession.isLoggedIn()) {
                DatabasePrefiller.database.markCompletedTasks(BriveLinConfig.getDayMode(), BriveLinConfig.getElapsedDays())
            }
        }

        val dispatcher = Dispatchers.Main.immediate
        val eventBus = EventStoreProvider.get(AppEventBus::class.java)
        // Listens for ErrorInfo events, keyed by class name, from the CREATED state on the
        // immediate main dispatcher, and hands each one to WeChatLoginManager.handleAuthResponse.
        eventBus.observeEvent(
            this,
            ErrorInfo::class.java.name,
            Lifecycle.State.CREATED,
            dispatcher,
            false
        ) { event: ErrorInfo ->
            WeChatLoginManager.handleAuthResponse(this@BriveLinActivity, event, object : AuthCallback {
                // On acceptance, the same task-marking as on entry is repeated, so the collectors
                // can refresh the list and total.
                override fun onAccept() {
                    dismissPrimaryDialog()
                    showToast("", "", ToastStyle.NORMAL)
                    lifecycleScope.launch(Dispatchers.IO) {
                        DatabasePrefiller.database.markCompletedTasks(BriveLinConfig.getDayMode(), BriveLinConfig.getElapsedDays())
                    }
                }

                override fun onDecline() {
                    dismissPrimaryDialog()
                    showToast("", "", ToastStyle.NORMAL)
                }

                override fun onDefer() {

                }

                override fun onReview() {

                }
            })
        }
    }

    override fun onOverdueChanged(task: BriveLinDayTask, overdue: Boolean) {
        // Flattens the task's JSON into string parameters for tracking. The event name is chosen
        // by whether the task became overdue.
        val parameters = linkedMapOf<String, String>()
        val gson = task.toJson()
        for (prop in gson.keys()) {
            parameters[prop] = gson[prop].toString()
        }
        EventTracker.onEvent(StringDecoder.decode(
            if (overdue) {
                ""
            } else {
                ""
            },
            ""
        ), params = parameters)

        // An overdue task is forced onto the ad path whatever its own type. Type 1 starts WeChat
        // login, and any other type does nothing.
        var taskType = task.taskType
        if (overdue) {
            taskType = 2
        }
        when (taskType) {
            1 -> {
                WeChatLoginManager.login(this)
            }

            2 -> {
                // A loading hint is shown while the ad loads. Both the failure and the loaded
                // callbacks dismiss it before doing anything else.
                showSearchHintRes(com.app.mobile.ui.core.R.string.loading_ad)
                AdSlotManager.instance.loadAd(2000, listener = object : AdLoadListener {
                    override fun onAdFailed() {
                        dismissPrimaryDialog()
                        showToast("", "", ToastStyle.NORMAL)
                    }

                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        dismissPrimaryDialog()
                        adFlyweight.show(this@BriveLinActivity,
                        binding.adContainer,
                        object : AdShowListener {
                            override fun onAdClosed() {

                            }
                            override fun onAdClicked() {}
                            override fun onAdFailed(adError: AppError) {}
                            override fun onAdResult(
                                uuid: String, slotId: Int, platformId: Int, adId: String,
                                price: Long, adActivityTime: Long, requestId: String
                            ) {
                                // Reports the shown ad's uuid, ad id and request id. This runs
                                // before the progress checks, so it happens even when no progress
                                // is counted.
                                AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                                dismissPrimaryDialog()
                                // For a task whose day equals the day mode, progress stops three
                                // short of the total. With a total of 10 and a current value of 7,
                                // 7 >= 7 holds, so the dialog flag is set and the method returns
                                // without counting the ad.
                                if (task.day == BriveLinConfig.getDayMode() &&
                                    task.taskProgressCurrent >= task.taskProgressTotal - 3
                                ) {
                                    BriveLinConfig.markDialogShown()
                                    return
                                }
                                // Counts one watched ad. The completion sound plays only when the
                                // counter reaches the total, for example going from 4 to 5 of 5.
                                // Otherwise the progress sound plays.
                                task.taskProgressCurrent += 1
                                if (task.taskProgressCurrent == task.taskProgressTotal) {
                                    RawPlayer.play(com.app.mobile.ui.core.R.raw.task_completed)
                                } else {
                                    RawPlayer.play(com.app.mobile.ui.core.R.raw.task_progress)
                                }
                                // The task object is changed in place, so notifyDataSetChanged
                                // redraws the row before the IO write finishes. The dialog then
                                // shows how many ads remain, total minus current.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    DatabasePrefiller.database.updateTask(task)
                                }
                                taskAdapter.notifyDataSetChanged()
                                val dialog = RemainingRewardDialog.newInstance(task.taskProgressTotal - task.taskProgressCurrent, task.taskReward)
                                dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
                            }
                        })
                    }
                }, scope = lifecycleScope)
            }
        }
    }

    /**
     * Tracks the click with the task's fields, then sets taskReceive on the same object the
     * adapter holds. That state is persisted off the main thread and redrawn at once.
     */
    override fun onTaskClicked(task: BriveLinDayTask) {
        // click reward
        val parameters = linkedMapOf<String, String>()
        val gson = task.toJson()
        for (prop in gson.keys()) {
            parameters[prop] = gson[prop].toString()
        }
        EventTracker.onEvent(StringDecoder.decode("", ""), params = parameters)
        task.taskReceive = true
        lifecycleScope.launch(Dispatchers.IO) {
            DatabasePrefiller.database.updateTask(task)
        }
        taskAdapter.notifyDataSetChanged()
        // Shows the reward amount in a dialog and plays the received sound after the dialog is
        // shown.
        val dialog = NoviceRewardDialog.newInstance(task.taskReward)
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        RawPlayer.play(com.app.mobile.ui.core.R.raw.reward_received)
    }
}
