/*
 * Keeps a state flow holding a list of chat summaries, which starts with one entry built from
 * string and drawable resources. Callers append entries, and observers receive each change as a
 * new list value.
 */
package ObdaDex

import android.app.Application
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow
import app.config.StringViewModel as BaseViewModel

class AppListViewModel(application: Application) : BaseViewModel(application) {
    val appListState = MutableStateFlow(
        mutableListOf(
            ChatSummary(
                imageResId = R.drawable.gchatDrawable6,
                name = getApplication<Application>().resources.getString(R.string.gchatString2),
                lastMessage = strings.StringDecoder.decode("", "")
            )

        )
    )

    fun addApp(appNameResId: Int, appIconResId: Int) {
        val appName = getApplication<Application>().resources.getString(appNameResId)
        // Builds a new list rather than changing the old one in place, because the state flow only
        // emits when the assigned value differs from the current one.
        appListState.value = (appListState.value +
            ChatSummary(
                imageResId = appIconResId,
                name = appName,
                lastMessage = appName + strings.StringDecoder.decode("", "")
            )
        ).toMutableList()
    }

}
