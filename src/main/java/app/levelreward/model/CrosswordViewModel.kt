/*
 * Drives a crossword-style level screen and exposes its state to the UI through StateFlows,
 * persisting progress and counters in Prefs.store. applyConfig stores the config and restores the
 * page and row counters for the current hour. loadGrid publishes the ten-level block around the
 * saved progress index, a hint pair and a random word pool. nextPage and previousPage step those
 * counters and save them.
 */
package app.levelreward.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.StringViewModel as BaseViewModel
import app.context.truncateToHour
import ObneLio.DictionaryLoader
import app.net.TimeUtil as TimeProvider
import app.store.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import strings.Strings

class CrosswordViewModel(application: Application) : BaseViewModel(application) {
    val configState = MutableStateFlow<TimesCounter?>(null)
    val pageFlow    = MutableStateFlow(0)
    val rowFlow     = MutableStateFlow(0)
    val hintFlow    = MutableStateFlow<Pair<String, String>?>(null)
    val wordsFlow   = MutableStateFlow<MutableList<String>?>(null)
    val gridFlow    = MutableStateFlow<List<LevelRecord>?>(null)

    private val rowLength = 10
    private val columnLength = 10
    private val pageKeyPrefix: String = Strings.decode("", "")
    private val sizeKeyPrefix: String = Strings.decode("", "")
    private val progressKey:   String = Strings.decode("", "")
    private val label: String = Strings.decode("", "")
    /**
     * Read once at construction with a default of 1; nextPage is the only method that changes it,
     * and it writes the new value back under progressKey.
     */
    var currentIndex: Int = Prefs.store.getInt(progressKey, 1)
        private set
    private val delayMillis = 300
    private val indexLimit  = 2500


    fun applyConfig(crosswordConfig: TimesCounter) {
        configState.value = crosswordConfig
        // The counter keys join the hour-truncated sync offset with a prefix, so a new hour finds
        // no stored value and both counters start again at 10.
        pageFlow.value = Prefs.store.getInt("${TimeProvider.lastSyncOffset.truncateToHour()}${pageKeyPrefix}", rowLength)
        rowFlow.value  = Prefs.store.getInt("${TimeProvider.lastSyncOffset.truncateToHour()}${sizeKeyPrefix}", columnLength)
    }


    fun loadGrid() {
        viewModelScope.launch(Dispatchers.IO) {
            // Ten-level block that contains the current index
            val blockEnd   = (10 * (currentIndex / 10 + if (currentIndex % 10 == 0) 0 else 1))
            // Example: index 23 gives 10 * (2 + 1) = 30, so the block is 21..30; index 20 divides
            // evenly, giving 20 and a block of 11..20.
            val blockStart = blockEnd - 9
            val levels = (blockStart..blockEnd).map { idx ->
                val state = when {
                    idx > currentIndex -> CellState.UNANSWERED
                    idx == currentIndex -> CellState.CURRENT
                    else -> CellState.ANSWERED
                }
                // A level gets a reward when its number is a multiple of passTimes, or of 5 before
                // any config is applied; with passTimes 3 that is levels 3, 6 and 9 of a block.
                LevelRecord(
                    levelInt = idx,
                    levelStatus = state,
                    reward = 0 == (idx % (configState.value?.passTimes ?: 5))
                )
            }
            gridFlow.value = levels

            val current = DictionaryLoader.idiomDao.findIdiomById(currentIndex)
            // The hint is set only when the lookup returns a row, so a missing entry leaves the
            // previous pair showing.
            if (current.isNotEmpty()) {
                hintFlow.value = Pair(current[0].firstWord, current[0].secondWord)
            }

            // Four distinct ids are drawn from 1..2500, and any id with no word is skipped, so the
            // pool can hold fewer than four words.
            val poolIds  = (1..indexLimit).shuffled().take(4)
            val poolWords = mutableListOf<String>()
            for (id in poolIds) {
                val word = DictionaryLoader.wordDao.findWordById(id)
                if (word.isNotEmpty()) poolWords.add(word[0])
            }
            wordsFlow.value = poolWords
        }
    }

    /**
     * Moves progress forward one level and takes one from the current hour's page counter, saving
     * both.
     */
    fun nextPage() {
        currentIndex++
        pageFlow.value = pageFlow.value - 1
        Prefs.store.putInt("${TimeProvider.lastSyncOffset.truncateToHour()}${pageKeyPrefix}", pageFlow.value)
        Prefs.store.putInt(progressKey, currentIndex)
    }

    /**
     * Takes one from the row counter and resets the page counter to rowLength (10), saving both;
     * the progress index stays unchanged.
     */
    fun previousPage() {
        rowFlow.value = rowFlow.value - 1
        pageFlow.value = rowLength

        Prefs.store.putInt("${TimeProvider.lastSyncOffset.truncateToHour()}${pageKeyPrefix}", pageFlow.value)
        Prefs.store.putInt("${TimeProvider.lastSyncOffset.truncateToHour()}${sizeKeyPrefix}", rowFlow.value)
    }
}
