/*
 * If no ad is shown, shows a progress dialog, then after five seconds shows the result unless the
 * ad finished.
 */
package ad.dialog

import kotlinx.coroutines.delay
import strings.StringDecoder

suspend fun AdLoadingDialog2.showDialogCoroutine() {

    loadAndShowAdOf()

    if (isAdShown) return

    getProgressDialog().show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))

    delay(5000L)

    if (!isAdFinishedOf()) showResult()
}
