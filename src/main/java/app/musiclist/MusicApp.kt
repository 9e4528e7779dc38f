/*
 * Declares MusicApp, an AppViewModel subclass bound to the Application with no added members.
 */
package app.musiclist

import android.app.Application
import app.config.StringViewModel as AppViewModel

class MusicApp(application: Application) : AppViewModel(application)
