/*
 * Reads an asset and decrypts it with a key built from the installed app's version code and the
 * asset name, so the key changes whenever the version code changes. The key bytes are the 32 ASCII
 * characters of the hex MD5 text, not the 16 raw digest bytes. The whole file is read into one
 * ByteString and handed to decryptBase64Input.
 */
package app.context

import app.bridge.AppContextHolder
import android.content.pm.PackageManager
import android.content.res.AssetManager
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source

@Throws(
    PackageManager.NameNotFoundException::class,
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun AssetManager.readEncryptedAsset(fileName: String): String {
    // Throws NullPointerException if AppContextHolder has not been given a context before this
    // runs.
    val context = AppContextHolder.appContext!!
    val packageManager = context.packageManager
    val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
    var versionCode = packageInfo.versionCode
    // Key is the hex MD5 of "<versionCode>_<fileName>"
    val key =
        (versionCode.toString() + "_" + fileName).encodeUtf8().md5().hex().toByteArray()
    val inputStream = open(fileName)
    val source = inputStream.source().buffer()
    // use closes the buffered source, and with it the asset stream, even when decryption throws.
    source.use { bufferedSource ->
        val byteString = bufferedSource.readByteString()
        return byteString.decryptBase64Input(key)
    }
}
