/*
 * Builds a Room database whose first contents come from an encrypted asset, which is decrypted
 * into memory and handed to Room as a stream, and stores the DAO in a shared field. initDatabase
 * must run before anything reads database.
 */
package app.brivelin

import android.content.Context
import androidx.room.Room
import app.asset.decryptAssetBytes
import app.bridge.AppContextHolder as ActivityRouter
import com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
import strings.StringDecoder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

internal object DatabasePrefiller : Callable<InputStream> {
    @JvmField
    val databaseName: String = StringDecoder.decode("", "")

    /**
     * Lateinit, so reading it before initDatabase throws UninitializedPropertyAccessException.
     */
    lateinit var database: BriveLinDayTaskDao

    fun initDatabase(context: Context) {
        // The database is pre-filled from the stream returned by call().
        database = Room.databaseBuilder<BriveLinDayTaskDatabase>(context, BriveLinDayTaskDatabase::class.java, databaseName).createFromInputStream(DatabasePrefiller).build().dayTaskDao()
    }

    /**
     * Room calls this when it copies the prebuilt database; the whole decrypted asset is held in
     * memory as one byte array.
     */
    override fun call(): InputStream {
        return ByteArrayInputStream(
            ActivityRouter.AppContextHolder.getInstanceLazy().requireContext().decryptAssetBytes(StringDecoder.decode("", ""))
        )
    }
}
