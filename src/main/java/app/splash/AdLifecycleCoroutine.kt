/*
 * Shows the loaded ad each time the activity reaches a lifecycle state picked from the ad channel.
 * One channel uses CREATED and all others use STARTED.
 */
package app.splash

import app.ads2.AdDisplay as AdInstance
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.mobile.ui.core.getAdChannel
import strings.Strings

internal suspend fun SplashActivity.adLifecycleCoroutine(
    adFlyweight: AdInstance,
) {
    val state =
        if (getAdChannel() == Strings.decode("", "")) {
            Lifecycle.State.CREATED
        } else {
            Lifecycle.State.STARTED
        }

    // The block runs again on every re-entry into the state, so fading and showAd repeat. The call
    // suspends until the activity is destroyed.
    lifecycle.repeatOnLifecycle(state) {
        ViewCompat.animate(binding.adContainer).alpha(1f).setDuration(400).start()
        adHelper.markRevealed()
        adFlyweight.showAd(this@adLifecycleCoroutine, binding.adContainer, this@adLifecycleCoroutine)
    }
}
