/*
 * Reads bundled assets that are stored either under their plain name or under a name derived by
 * encryption. Both entry points first try the plain name and fall back only when opening it throws
 * IOException. The fallback digests the file name joined with a string resource into a key string.
 * It encrypts the plain name with that key and uses the MD5 hex of the ciphertext as the stored
 * asset name. decryptAsset then streams that asset through a Cipher in decrypt mode with the same
 * key. The algorithm names come from StringDecoder at run time.
 */
package com.mobile.assetsfog.decode

import android.content.Context
import neo.android.ctscroge.tjb.R
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source
import strings.StringDecoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AssetDecryptor {

    /**
     * This is the chunk size for copying decrypted bytes. It changes only how many reads happen,
     * not the result.
     */
    const val BUFFER_SIZE = 1024

    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun resolveAssetName(context: Context, originalName: String): String {
        // 1) 先尝试原始名称；若存在则直接返回。
        try {
            // Opening and closing here only checks whether the asset exists. Any IOException, not
            // just a missing file, leads to the derived-name branch.
            context.assets.open(originalName).close()
            return originalName
        } catch (e: IOException) {
            // 原始名称不存在，继续走加密分支
        }

        // 2) 若不存在，走“派生 key + 加密文件名”分支，返回加密后的文件名。
        val derivedKey = buildHashedName(context, originalName)
        // The key is the text bytes of the hex string, not the raw digest bytes.
        val keyBytes = derivedKey.toByteArray(Charsets.UTF_8)
        // This must match the name computation in decryptAsset, so that both point at the same
        // stored asset.
        val encryptedName = aesEncrypt(originalName.toByteArray(Charsets.UTF_8), keyBytes).toByteString().md5().hex()
        return encryptedName
    }

    fun decryptAsset(context: Context, originalName: String): ByteArray {
        // 1) 先尝试原始名称；若存在则直接读取并返回原始字节。
        try {
            // use closes the stream even on this early return.
            context.assets.open(originalName).source().buffer().use { source ->
                return source.readByteArray()
            }
        } catch (e: IOException) {
            // 原始文件不可读，继续走加密分支
        }

        // 2) 若不存在，走加密分支：用派生 key 解密内容。
        val keyBytes = buildHashedName(context, originalName).toByteArray(Charsets.UTF_8)

        // 加密后生成 md5 文件名
        val encryptedName = aesEncrypt(originalName.toByteArray(Charsets.UTF_8), keyBytes).toByteString().md5().hex()

        // 用 key 初始化解密器（用于读取加密文件内容）
        return Cipher.getInstance(StringDecoder.decode("", ""))
            .apply {
                init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, StringDecoder.decode("", "")))
            }
            .let { cipher ->
                context.assets.open(encryptedName).let { input ->
                    val bufferStream = ByteArrayOutputStream()
                    // CipherInputStream decrypts as it is read, and closing it through use also
                    // closes the asset stream.
                    CipherInputStream(input, cipher).use { cipherStream ->
                        val temp = ByteArray(BUFFER_SIZE)
                        while (true) {
                            val len = cipherStream.read(temp)
                            // -1 marks the end of the stream. A short read writes only len bytes.
                            if (len == -1) break
                            bufferStream.write(temp, 0, len)
                        }
                    }
                    return bufferStream.toByteArray()
                }
            }
    }

    // 使用 key 对 originalName 进行加密（用于生成最终 md5 文件名）
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun aesEncrypt(source: ByteArray, aesKey: ByteArray): ByteArray {
        // A new Cipher is created on each call, so calls share no cipher state.
        val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, StringDecoder.decode("", "")))
        return cipher.doFinal(source)
    }

    // 根据 fileName + 字符串资源生成稳定密钥字符串：对 "fileName_资源" 取摘要后转为小写十六进制
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun buildHashedName(context: Context, fileName: String): String {
        // The key depends on both the file name and the app's string resource. A different
        // resource value therefore yields different stored names.
        val combined = "${fileName}_${context.getString(R.string.A188uAuu5uu)}"
        val messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""))
        val digest = messageDigest.digest(combined.toByteArray(Charsets.UTF_8))
        // Each digest byte is formatted with a decoded pattern, and the joined result is then
        // lowercased.
        return digest.joinToString(separator = "") { b -> StringDecoder.decode("", "").format(b) }.lowercase()
    }

}
