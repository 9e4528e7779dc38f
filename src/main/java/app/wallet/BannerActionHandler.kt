/*
 * Answers the banner's choices. Accept and decline each start an app on the fragment's activity
 * with a decoded referrer and then report through ErrorReporter, while defer and review do
 * nothing.
 */
package app.wallet

import app.launch.IntentHelper
import JallaRo.ActionCallbacks
import app.context.ToastHelper as ErrorReporter
import strings.StringDecoder
import app.context.ToastStyle as DefaultStyle

class BannerActionHandler(
    private val fragment: CoinRewardFragment
) : ActionCallbacks {
    override fun onAccept() {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // choice arrives.
        IntentHelper.startAppWithReferrer(
            fragment.requireActivity(),
            StringDecoder.decode("", "")
        )
        ErrorReporter.report("", "", DefaultStyle)
    }

    override fun onDecline() {
        IntentHelper.startAppWithReferrer(
            fragment.requireActivity(),
            StringDecoder.decode("", "")
        )
        ErrorReporter.report("", "", DefaultStyle)
    }

    override fun onDefer() {}

    override fun onReview() {}
}
