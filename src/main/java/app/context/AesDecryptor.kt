package app.context

import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString
import okio.internal.commonToUtf8String
import strings.Strings
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// The key bytes double as the IV; any failure yields an empty string.
fun String.decryptCbc(key: String): String {
    return try {
        val cipher = Cipher.getInstance(Strings.decode("", ""))
        val ivParameterSpec = IvParameterSpec(key.toByteArray(), 0, 16)
        val secretKeySpec = SecretKeySpec(key.toByteArray(), Strings.decode("", ""))

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        val decrypted = cipher.doFinal(decodeBase64()?.toByteArray())
        decrypted.commonToUtf8String()
    } catch (e: Exception) {
        ""
    }
}

// Decrypts the raw UTF-8 bytes of the receiver and returns the result as Base64.
fun ByteString.decryptToBase64(key: ByteArray) : String {
    val cipher = Cipher.getInstance(Strings.decode("", ""))
    val secretKeySpec = SecretKeySpec(key, Strings.decode("", ""))

    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)

    val decrypted = cipher.doFinal(utf8().toByteArray())
    return decrypted.toByteString().base64()
}

// The receiver is Base64 text; the decrypted payload is itself Base64 and is decoded once more.
fun ByteString.decryptBase64Input(key: ByteArray) : String {
    val cipher = Cipher.getInstance(Strings.decode("", ""))
    val secretKeySpec = SecretKeySpec(key.commonToUtf8String().toByteArray(), Strings.decode("", ""))

    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)

    val decrypted = cipher.doFinal(utf8().decodeBase64()?.toByteArray())
    return decrypted.toByteString().utf8().decodeBase64()!!.utf8()
}
