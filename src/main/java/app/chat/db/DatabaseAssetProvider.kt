/*
 * Lazily opens the chat message Room database, seeds it from an encrypted bundled asset, and hands
 * out its MessageDao.
 */
package app.chat.db

import androidx.room.Room
import app.asset.decryptAssetBytes
import app.bridge.AppContextHolder as ActivityRouter
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import strings.StringDecoder
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object DatabaseAssetProvider : Callable<InputStream> {
    @JvmField
    val databaseLazy = lazy {
        Room.databaseBuilder(
            ActivityRouter.AppContextHolder.instance.requireContext(),
            MessageDatabase::class.java,
            StringDecoder.decode("", "")
        ).createFromInputStream(DatabaseAssetProvider).build().getMessageDao()
    }

    fun getDatabase(): MessageDao = databaseLazy.value

    override fun call(): InputStream {
        val stream = ActivityRouter.AppContextHolder.instance.requireContext().decryptAssetBytes(StringDecoder.decode("", ""))
        // The decrypted bytes are held fully in memory; a null result throws here.
        return ByteArrayInputStream(stream!!)
    }
}
