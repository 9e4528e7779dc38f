/*
 * A shared callback that does nothing, for slots needing a () -> Unit.
 */
package app.splash

internal object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
