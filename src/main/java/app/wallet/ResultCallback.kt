/*
 * Handles the result of an ActionCallbacks prompt for the withdraw fragment. onDefer and onReview
 * do nothing. onAccept and onDecline each log an event, start an app with a decoded referrer and
 * set WalletManager.policyShown to true, so either answer marks the policy as shown.
 */
package app.wallet

import app.context.ToastHelper as ErrorReporter
import JallaRo.ActionCallbacks
import app.context.ToastHelper
import app.launch.IntentHelper
import strings.StringDecoder

class ResultCallback(private val fragment: CoinWithdrawFragment) : ActionCallbacks {
    override fun onDefer() {
    }

    override fun onReview() {
    }

    override fun onAccept() {
        ErrorReporter.logEvent("", "", ToastHelper.instance)
        val activity = fragment.requireActivity()
        IntentHelper.startAppWithReferrer(activity, StringDecoder.decode("", ""))
        WalletManager.policyShown = true
    }

    override fun onDecline() {
        ErrorReporter.logEvent("", "", ToastHelper.instance)
        val activity = fragment.requireActivity()
        IntentHelper.startAppWithReferrer(activity, StringDecoder.decode("", ""))
        WalletManager.policyShown = true
    }
}
