/*
 * The loop never exits by itself and stops only when the calling coroutine is cancelled at a
 * delay. adShowing holds the last focus seen, so setCountdownActive runs only when focus changes.
 */
package app.reward.dialog

import app.logging.Logger
import kotlinx.coroutines.delay
import strings.Strings

// Polls the root view's window focus and toggles the countdown whenever it changes.
internal suspend fun CoinRewardDialog.windowFocusPoller() {
    delay(333)
    while (true) {
        val hasWindowFocus = requireBinding().rootLayout.hasWindowFocus()
        Logger.I(Strings.decode("", "") + hasWindowFocus + Strings.decode("", "") + adShowing)
        if (hasWindowFocus != adShowing) {
            if (hasWindowFocus) {
                setCountdownActive(true)
            } else {
                setCountdownActive(false)
            }
            adShowing = hasWindowFocus
        }
        delay(333)
    }
}
