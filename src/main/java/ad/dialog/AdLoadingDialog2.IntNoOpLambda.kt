/*
 * Takes an Int and does nothing; AnimEndListener passes it to CountdownTimer.start.
 */
package ad.dialog

object IntNoOpLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
