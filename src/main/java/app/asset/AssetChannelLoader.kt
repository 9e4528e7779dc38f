/*
 * Adds two Context extension functions that pass the receiver context and an asset name to
 * AssetDecryptor. One returns its byte result, and the other returns the string from
 * resolveAssetName.
 */
package app.asset

import android.content.Context
import com.mobile.assetsfog.decode.AssetDecryptor
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

fun Context.decryptAssetBytes(originalName: String): ByteArray {
    return AssetDecryptor.decryptAsset(this, originalName)
}

/**
 * The checked exceptions are listed for Java callers; Kotlin callers are not forced to catch them.
 */
@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun Context.decryptAssetString(originalName: String): String {
    return AssetDecryptor.resolveAssetName(this, originalName)
}
