/*
 * After a short delay, shows the recorded ad count against a fixed target of five in a progress
 * bar and a count text. Once the target is met, the hint gets one fixed text. Otherwise the hint
 * names how many ads are still needed and gets two coloured spans.
 */
package app.reward.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import app.wallet.WalletManager as AdConfig2
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import strings.Strings

internal suspend fun CoinRewardDialog.progressUpdateTask() {
    delay(100)
    val recordedAdCount = AdConfig2.adCount
    val totalAdCount = 5

    // Integer division gives a percentage: 3 ads gives 3 * 100 / 5 = 60, and counts above five
    // give more than 100.
    requireBinding().progressBar.progress = recordedAdCount * 100 / totalAdCount
    requireBinding().countText.text = getString(
        R.string.AqA651q1qqq, recordedAdCount, totalAdCount
    )

    if (recordedAdCount >= totalAdCount) {
        requireBinding().hintText.text = Strings.decode("", "")
    } else {
        // In this branch the gap is at least 1; for example, 3 recorded ads leave a gap of 2.
        val gap = totalAdCount - recordedAdCount
        val text = getString(R.string.ArrA518r5rr, gap.coerceAtLeast(0))
        val spannable = SpannableString(text)

        val spanColor = Color.parseColor(Strings.decode("", ""))

        // Colours the text from index 2 up to the first marker.
        spannable.setSpan(
            FirstClickSpan(spanColor),
            2,
            spannable.indexOf(Strings.decode("", "")),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val secondSpanColor = Color.parseColor(Strings.decode("", ""))

        // Colours the text after the second marker up to the end.
        spannable.setSpan(
            SecondClickSpan(secondSpanColor),
            spannable.indexOf(Strings.decode("", "")) + 3,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireBinding().hintText.text = spannable
    }
}
