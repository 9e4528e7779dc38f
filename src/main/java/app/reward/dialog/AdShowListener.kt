/*
 * A single-method callback: implementers run their code in onShow when the show event fires.
 */
package app.reward.dialog

interface AdShowListener {
    fun onShow()
}
