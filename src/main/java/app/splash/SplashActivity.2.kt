/*
 * Runs a splash screen that watches a view model's nullable Boolean ad-loading flow and reacts to
 * each value: true shows the held native ad in its container, and false hides the loading view and
 * schedules a relaunch after 500 ms. When the ad closes, fails to load, reports an error or leaves
 * the app, the same relaunch path runs. That path resets the shared session and may wait 300 ms.
 * It then builds a task stack from the link extra read in onCreate, sends it as a pending intent
 * and finishes the activity.
 */
package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.error.AppError as AdError
import app.ads.AdEventListener
import app.ads.AdNativeBanner
import app.ads.AdView
import app.context.setGone
import app.context.setVisible
import app.core.App
import app.databinding.ActivitySplashBinding
import app.logging.Logger
import app.session.AdSdk as SessionHolder
import app.settings.AppSettings
import app.navigation.ShortcutHelper
import strings.StringDecoder
import app.ui.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.main.MainActivity

class SplashActivity : AppCompatActivity() {

    private val binding by viewBinding(ActivitySplashBinding::inflate)

    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * Read only through a safe call in the true branch, so a null ad shows nothing and the
     * container is merely made visible.
     */
    private var ad: AdNativeBanner? = null

    /**
     * Set once in onCreate from an intent extra; restartTask compares it against decoded values to
     * choose which intents to stack.
     */
    private var linkUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        linkUrl = intent.getStringExtra(StringDecoder.decode("", ""))

        observeAdLoadingState()
    }

    /**
     * Holds the activity so callbacks can reach its private binding and appHalt; a click only
     * shows the progress bar, while every other handled event ends the splash.
     */
    private class AdListener(private val activity: SplashActivity) : AdEventListener(activity) {
        override fun adClicked(adView: AdView) {
            super.adClicked(adView)
            activity.binding.progressBar.setVisible()
        }

        override fun adClosed(adView: AdView) {
            super.adClosed(adView)
            activity.appHalt()
        }

        override fun adFailedToLoad(reason: AdError?) {
            super.adFailedToLoad(reason)
            activity.appHalt()
        }

        override fun adError(error: AdError?) {
            super.adError(error)
            activity.appHalt()
        }

        override fun adLeftApplication(adView: AdView) {
            super.adLeftApplication(adView)
            activity.appHalt()
        }
    }

    private class StateCollector(private val activity: SplashActivity) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            Logger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + value)
            // A null value matches neither branch, so it is only logged and the screen keeps
            // waiting for the next emission.
            when (value) {
                true -> {
                    activity.binding.adContainer.setVisible()
                    activity.ad?.show12(activity, activity.binding.adContainer, AdListener(activity))
                }
                false -> {
                    activity.binding.loadingView.setGone()
                    activity.startDelayedLoad()
                }
            }
        }
    }

    private fun startDelayedLoad() {
        // Tied to lifecycleScope, so if the activity is destroyed during the 500 ms wait the
        // relaunch never happens.
        lifecycleScope.launch {
            delay(500)
            restartTask()
            finish()
        }
    }

    private fun observeAdLoadingState() {
        lifecycleScope.launch {
            // collect suspends for as long as the flow runs, handing each value to
            // StateCollector.emit.
            splashViewModel.adLoadingState.collect(StateCollector(this@SplashActivity))
        }
    }

    // Rebuilds the task stack for the app and closes the splash screen.
    private fun appHalt() {
        lifecycleScope.launch {
            restartTask()
            finish()
        }
    }

    private suspend fun restartTask() {
        SessionHolder.getSession().reset()

        if (!AppSettings.shouldSkipDelay()) delay(300)

        val taskStackBuilder = TaskStackBuilder.create(this).apply {
            // MainActivity is stacked when the notes activity count is 0 or 1, or the link equals
            // one decoded value; for example a count of 2 with another link skips it. Only that
            // exact link also adds NEW_TASK and CLEAR_TASK.
            if (App.getInstance().notesActivityCount <= 1
                || linkUrl == StringDecoder.decode("", "")) {
                addNextIntent(Intent(this@SplashActivity, MainActivity::class.java).apply {
                    if (linkUrl == StringDecoder.decode("", "")) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    putExtra(StringDecoder.decode("", ""), linkUrl)
                })
            }

            // A link with the decoded prefix, other than one exact decoded value, adds a shortcut
            // launch intent whose id is the link without that prefix, stacked above MainActivity
            // when that was added.
            if (linkUrl?.startsWith(StringDecoder.decode("", "")) == true
                && linkUrl != StringDecoder.decode("", "")) {
                addNextIntent(ShortcutHelper.createLaunchIntent(
                    context = this@SplashActivity,
                    id = linkUrl!!.removePrefix(StringDecoder.decode("", "")),
                    categoryName = StringDecoder.decode("", "")
                ))
            }
        }
        // With no intents stacked, nothing is launched, but the caller still finishes the splash.
        if (taskStackBuilder.intents.isNotEmpty()) {
            try {
                // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used there;
                // older versions use FLAG_ONE_SHOT. Both use request code 0.
                val pi = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
                    else -> taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)
                }
                pi.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
    }
}
