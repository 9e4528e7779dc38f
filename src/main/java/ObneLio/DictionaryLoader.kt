/*
 * Builds two Room databases, one holding idioms and one holding words, and keeps their DAOs for
 * the rest of the app. Both are seeded from the same decrypted asset, and this object is itself
 * the Callable that Room calls to get that prepackaged stream. `initialize` must run before
 * `idiomDao` or `wordDao` is read, or the lateinit access throws.
 */
package ObneLio

import android.content.Context
import androidx.room.Room
import app.asset.decryptAssetBytes
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import app.bridge.AppContextHolder as ActivityRouter
import strings.StringDecoder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object DictionaryLoader : Callable<InputStream> {

    lateinit var idiomDao:IdiomDao

    lateinit var wordDao:WordDao

    fun initialize(appContext: Context){
        val idiomDatabase=Room.databaseBuilder(appContext, IdiomDatabase::class.java, StringDecoder.decode("", "")).createFromInputStream(this).build()
        idiomDao=idiomDatabase.getIdiomDao()
        val wordDatabase= Room.databaseBuilder(appContext, WordDatabase::class.java, StringDecoder.decode("", "")).createFromInputStream(this).build()
        wordDao=wordDatabase.getWordDao()
    }

    // Supplies the prepackaged content of both databases from a decrypted asset
    override fun call(): InputStream {
        // The whole decrypted asset is held in memory, and each call wraps it in a new stream, so
        // each builder reads from its own start.
        return ByteArrayInputStream(ActivityRouter.AppContextHolder.requireContext().decryptAssetBytes(StringDecoder.decode("", "")))
    }
}
