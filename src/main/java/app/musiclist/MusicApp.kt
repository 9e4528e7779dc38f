package app.musiclist

import android.app.Application
import app.config.AppViewModel

class MusicApp(application: Application) : AppViewModel(application)
