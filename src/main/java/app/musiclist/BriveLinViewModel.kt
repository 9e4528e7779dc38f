package app.musiclist

import android.app.Application
import app.asset.AssetChannelLoader
import app.config.StringViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import strings.StringDecoder

class BriveLinViewModel(application: Application) : BaseViewModel(application) {
    val tasks = MutableStateFlow<List<MusicItem>?>(null)

    // Decodes the bundled asset and publishes its item list
    fun loadTasks() {
        tasks.value = parseList(AssetChannelLoader.decryptAssetBytes(getApplication(), StringDecoder.decode("", ""))
            .decodeToString())
            ?.ylist?.filterNotNull()
    }
}
