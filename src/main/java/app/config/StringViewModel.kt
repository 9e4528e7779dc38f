/*
 * Lets view models resolve string resources through the Application held by AndroidViewModel.
 */
package app.config

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class StringViewModel(application: Application) : AndroidViewModel(application) {
    fun getString(resId: Int): String = getApplication<Application>().getString(resId)
}
