/*
 * Each call returns a new SpannableHintFragment built from two decoded strings. It is usable
 * anywhere a () -> SpannableHintFragment factory is expected.
 */
package app.splash

import app.reward.dialog.SpannableHintFragment
import strings.Strings

internal object SpannableHintFragmentFactory : () -> SpannableHintFragment {
    override fun invoke(): SpannableHintFragment {
        return SpannableHintFragment.newInstance(
            Strings.decode(
                "",
                "",
            ),
            Strings.decode(
                "",
                "",
            ),
        )
    }
}
