/*
 * Nested callback and collector classes that each hold a WalletActivity and drive its screen:
 * applying task rewards to coins, showing ads, listing withdraw items, animating the coin balance,
 * setting window flags, and handling a dialog's choices. An ad goes through loading, then
 * AdDisplayCallback shows it with an AdResultHandler. That handler records an AdEvent, shows
 * loading again and requests the next ad tagged with WalletPlaceholder. The flow collectors react
 * to each emitted value by changing the activity's binding, its adapter or its window.
 */
package app.wallet

import JallaRo.ActionCallbacks
import ad.manager.AdLoadListener
import ad.manager.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import ads.error.AppError
import anim.NumberAnimations
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.bridge.AppContextHolder
import app.launch.IntentHelper
import app.model.AdEvent
import app.reward.dialog.AdRequestHelper
import app.reward.dialog.targetValue
import app.reward2.TaskRecord
import eventbus.EventBus
import eventbus.EventBus as ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.context.ToastHelper as ErrorReporter
import strings.StringDecoder
import app.context.ToastHelper
import app.window.WindowHelper

class WalletActivity {

    class TaskCompletionHandler(
        private val taskCompletedMessage: TaskRecord,
        private val activity: WalletActivity
    ) {
        suspend fun invoke(scope: CoroutineScope) {
            // The reward reaches the coin update only when the record's position equals the
            // decoded string; any other position finishes without effect.
            if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
                updateCoinsOf(activity, taskCompletedMessage.reward)
            }
        }
    }

    class AdDisplayCallback(private val activity: WalletActivity) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            activity.hideLoading()
            // Loading is hidden before the ad is shown in adContainer, so the spinner never covers
            // the ad; results and failures of the shown ad arrive at AdResultHandler.
            adFlyweight.show12(activity, activity.binding.adContainer, AdResultHandler(activity))
        }
        override fun onAdFailed() {
            // Failure to load still hides loading, otherwise the spinner would stay up with no ad
            // coming.
            ErrorReporter.report("", "", ToastHelper.instance).also { activity.hideLoading() }
        }

        class AdResultHandler(
            private val activity: WalletActivity
        ) : AdEventListener {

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
                activity.hideLoading()
                // Loading is hidden and then shown again with a decoded message, covering the
                // screen while the event is recorded and the next ad is requested.
                val context = StringDecoder.decode("", "")
                activity.showLoading(context)
                // The event keeps all reported values except requestId, which is only passed to
                // the parameter check.
                AppContextHolder.addAdEvent(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )

                val placeholder = WalletPlaceholder()
                val eventBus = ServiceRegistry.get(EventBus::class.java)
                val tag = WalletPlaceholder::class.java.name  // 只算一次
                // The same class name goes in as both tag arguments; the final argument is a zero
                // delay or time value as given.
                AdRequestHelper.loadAd("", "", tag, eventBus, tag, placeholder, 0L)

            }

            override fun onAdFailed(error: AppError) {
                ErrorReporter.report("", "", ToastHelper.instance)
            }
            override fun onAdClicked() {
            }
            override fun onAdClosed() {
            }
        }
    }

    class SortedListCollector(private val activity: WalletActivity) : FlowCollector<List<WithdrawItem>> {

        override suspend fun emit(value: List<WithdrawItem>) {
            onSortedItems(value)
        }

        suspend fun onSortedItems(items: List<WithdrawItem>) {
            // sortedWith is stable, so items with equal weight keep their emitted order; weights
            // 3, 1, 2 come out as 1, 2, 3.
            val sortedItems = items.sortedWith(ItemComparator())

            adapterOf(activity).submitList(sortedItems, true)

            if (sortedItems.isNotEmpty()) {
                // The lowest-weight item becomes the activity's selected withdraw item; an empty
                // list leaves the selection unchanged.
                activity.onWithdrawItem(sortedItems[0])
            }

            // The guide appears only for exactly six items in test mode; the 200 ms delay suspends
            // this collector, so the next list waits until the guide call returns.
            if (sortedItems.size == 6 && WalletConfig.isTestMode) {
                delay(200)
                showGuideOf(activity)
            }
        }

        class ItemComparator : Comparator<WithdrawItem> {
            override fun compare(item1: WithdrawItem, item2: WithdrawItem): Int {
                return compareValues(item1.weight, item2.weight)
            }
        }
    }

    class CounterAnimationCollector(private val activity: WalletActivity) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            animateTextToValue(value)
        }

        suspend fun animateTextToValue(value: Int) {
            val textView = activity.binding.coinsText

            // The first value after an empty text is written directly, divided by taskStore.ratio,
            // with no animation.
            if (textView.text.isEmpty()) {
                textView.text = (value / AppContextHolder.taskStore.ratio).toString()
            } else {
                val currentText = textView.text.toString()
                val pettyText = StringDecoder.decode("", "")

                // The decoded substring is removed so toFloat can parse the rest; text that is
                // still not numeric makes toFloat throw.
                val sanitizedText = if (currentText.contains(pettyText)) {
                    currentText.replace(pettyText, StringDecoder.decode("", ""))
                } else {
                    currentText
                }

                val fromValue = sanitizedText.toFloat()
                val toValue = targetValue(AppContextHolder, value)

                // The animation runs from the displayed number to the target over 400 ms, speeding
                // up toward the end; the listener writes each frame to the view using the decoded
                // prefix text.
                val animator = ValueAnimator.ofFloat(fromValue, toValue)
                animator.duration = 400

                val dollarSign = StringDecoder.decode("", "")
                val price = StringDecoder.decode("", "")
                val customText = "$dollarSign$price"

                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(NumberAnimations.NumberUpdateListener(textView, customText))
                animator.start()
            }
        }
    }

    class ToggleFlagCollector(private val activity: WalletActivity) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            onFlagChanged(value)
        }

        suspend fun onFlagChanged(flag: Boolean) {
            // A false value does nothing, so flags set earlier are never cleared here.
            if (flag) {
                WindowHelper.setFlags(activity, -1)
            }
        }
    }

    class FailureLogger(private val activity: WalletActivity) : ActionCallbacks {

        /**
         * Accept and decline behave identically: open the decoded target with a referrer, then
         * report; review and defer do nothing.
         */
        override fun onAccept() {
            val url = StringDecoder.decode("", "")
            IntentHelper.startAppWithReferrer(activity, url)
            ErrorReporter.report("", "", ToastHelper.instance)
        }

        override fun onDecline() {
            val url = StringDecoder.decode("", "")
            IntentHelper.startAppWithReferrer(activity, url)
            ErrorReporter.report("", "", ToastHelper.instance)
        }

        override fun onReview() {
        }

        override fun onDefer() {
        }
    }

}
