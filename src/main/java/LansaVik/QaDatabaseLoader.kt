package LansaVik

import android.content.Context
import androidx.room.Room
import com.b.w.mobile.ui.qa.db.QADatabase

object QaDatabaseLoader {

    val instance: QaDatabaseLoader get() = this

    lateinit var qaDatabase: QADatabase

    fun init(context: Context) {
        if (!::qaDatabase.isInitialized) {
            qaDatabase = Room.databaseBuilder(context.applicationContext, QADatabase::class.java, "qa.db").build()
        }
    }
}
