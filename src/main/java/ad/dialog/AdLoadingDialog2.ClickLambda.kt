/*
 * Clicks the dialog's close button only while that button is clickable.
 */
package ad.dialog

class ClickLambda(dialog: AdLoadingDialog2) : () -> Unit {
    private val dialog = dialog

    override fun invoke() {
        val view = dialog.binding.closeButton
        if (view.isClickable) {
            view.performClick()
        }
    }
}
