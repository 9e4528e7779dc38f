/*
 * Forwards a dismiss callback, possibly null, to the dialog's setDismissListener.
 */
package luckydraw

import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment

internal fun BaseBindingDialogFragment<*>.setDismissLis(listener: ActivityCallback?) = setDismissListener(listener)
