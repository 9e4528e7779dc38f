/*
 * Opens the Room question database once. When Room first creates the file, it calls this object's
 * call() to get the prepackaged database bytes from a decrypted asset.
 */
package LansaVik

import android.content.Context
import androidx.room.Room
import app.asset.decryptAssetBytes
import app.bridge.AppContextHolder
import com.b.w.mobile.ui.qa.db.QADatabase
import strings.StringDecoder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object QaDatabaseLoader : Callable<InputStream> {

    val instance: QaDatabaseLoader get() = this

    lateinit var qaDatabase: QADatabase

    fun init(context: Context) {
        // Prevents a second build. Reading qaDatabase before init throws
        // UninitializedPropertyAccessException.
        if (!::qaDatabase.isInitialized) {
            // Uses the application context, so the database never holds on to an activity.
            qaDatabase = Room.databaseBuilder(context.applicationContext, QADatabase::class.java, StringDecoder.decode("", ""))
                .createFromInputStream(this).build()
        }
    }

    // Supplies the prepackaged questions from a decrypted asset
    override fun call(): InputStream {
        return ByteArrayInputStream(AppContextHolder.requireContext().decryptAssetBytes(StringDecoder.decode("", "")))
    }
}
