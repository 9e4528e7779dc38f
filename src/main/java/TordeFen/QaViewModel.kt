/*
 * Keeps a persisted question counter and exposes it, the config and the question whose id equals
 * the counter as state flows. incrementCount saves the new count, publishes it, then reloads that
 * question.
 */
package TordeFen

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import LansaVik.QaDatabaseLoader
import LansaVik.QuestionAnswer
import app.store.Prefs
import strings.Strings

class QaViewModel(application: Application) : BaseViewModel(application) {

    val sceneId = 472

    val configState = MutableStateFlow<QaConfig?>(null)
    val countState = MutableStateFlow(0)
    val selectedItemState = MutableStateFlow<QuestionAnswer?>(null)
    private val counterKey = Strings.decode("", "")
    /**
     * Read once at construction; it falls back to 1 when nothing is stored under the key.
     */
    var count = Prefs.getInstance().getInt(counterKey, 1)
        private set

    fun setConfig(qaConfig: QaConfig) {
        configState.value = qaConfig
        countState.value = count
    }

    fun loadSelectedItem(){
        viewModelScope.launch(Dispatchers.IO) {
            val items = QaDatabaseLoader.qaDatabase.qaDao.findById(count)
            // An empty lookup leaves the previously selected item unchanged.
            if(items.isNotEmpty()){
                selectedItemState.value = items[0]
            }
        }
    }

    fun incrementCount() {
        count += 1
        Prefs.getInstance().putInt(counterKey, count)
        countState.value = count
        loadSelectedItem()
    }
}
