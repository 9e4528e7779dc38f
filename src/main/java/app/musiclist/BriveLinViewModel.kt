/*
 * Holds a task list in a StateFlow that stays null until loadTasks decrypts a bundled asset, reads
 * it as text, parses it and publishes its non-null ylist entries.
 */
package app.musiclist

import android.app.Application
import app.asset.decryptAssetBytes
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import strings.StringDecoder

class BriveLinViewModel(application: Application) : BaseViewModel(application) {
    val tasks = MutableStateFlow<List<MusicItem>?>(null)

    // Decodes the bundled asset and publishes its item list
    fun loadTasks() {
        // If parseList or ylist yields null, tasks becomes null rather than an empty list.
        tasks.value = parseList(getApplication<android.app.Application>().decryptAssetBytes(StringDecoder.decode("", ""))
            .decodeToString())
            ?.ylist?.filterNotNull()
    }
}
