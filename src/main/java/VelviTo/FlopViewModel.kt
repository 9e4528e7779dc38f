/*
 * Keeps a counter and a flag in state flows, each seeded from shared preferences and written back
 * on every change. The counter's key is the count key plus truncateToHour of the elapsed
 * milliseconds, so the stored count read depends on that value and defaults to 30. The flag uses a
 * fixed key and defaults to true.
 */
package VelviTo

import android.app.Application
import app.config.StringViewModel as BaseViewModel
import app.context.truncateToHour
import app.net.TimeUtil as TimeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import app.store.Prefs
import strings.Strings

class FlopViewModel(application: Application) : BaseViewModel(application) {

    val maxCount = 5
    val countKey = Strings.decode("", "")
    val flagKey = Strings.decode("", "")

    // ✅ StateFlow for count (int preference)
    val countFlow: MutableStateFlow<Int> = MutableStateFlow(
        Prefs.getInstance().getInt(countKey + TimeProvider.getElapsedMillis().truncateToHour(), 30)
    )

    // ✅ StateFlow for flag (boolean preference)
    val flagFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(Prefs.getInstance().getBoolean(flagKey, true))

    fun decrementCount() {
        countFlow.value = countFlow.value - 1
        // The key is rebuilt at write time, so if the truncated time differs from construction,
        // the value is stored under a new key while the flow keeps counting from the old one.
        Prefs.getInstance().putInt(countKey + TimeProvider.getElapsedMillis().truncateToHour(), countFlow.value)
    }

    fun setFlag(flag: Boolean) {
        flagFlow.value = flag
        Prefs.getInstance().putBoolean(flagKey, flagFlow.value)
    }
}
