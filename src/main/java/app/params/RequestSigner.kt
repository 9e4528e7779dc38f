/*
 * Signs protobuf messages and builds API calls that carry two extra headers. computeSignature
 * prints the message as JSON, merges its top-level fields and the fields of one nested object into
 * a sorted map, hashes the map through hashParams and keeps the first 15 characters. buildRequest
 * and buildAuthRequest both add a package:version header and a header of elapsed seconds followed
 * by that signature, then issue the call. Every signing path reads AppContextHolder.appContext, so
 * it must be set before any of them runs.
 */
package app.params

import app.context.decryptCbc
import app.bridge.AppContextHolder
import app.net.TimeUtil as TimeProvider
import app.http.ResponseCallback
import com.google.okhtp3ex.Entry
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat
import config.ConfigAnnotation
import config.CryptoAnnotation
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import app.http.ApiCall
import app.http.RequestBuilder
import strings.StringDecoder
import java.util.SortedMap

/**
 * Handles request signing and building for API calls
 */
object RequestSigner {
    
    /**
     * Decrypt a value with the key supplied by Entry
     */
    @JvmStatic
    fun decryptValue(encryptedValue: String): String {
        val key = Entry.decode()
        // The key comes from Entry.decode on every call and is not cached here.
        return encryptedValue.decryptCbc(key)
    }
    
    /**
     * Calculate MD5 hex digest
     */
    @JvmStatic
    fun md5Hex(input: String): String? {
        // Returns 32 lowercase hex characters (okio md5 then hex); the shown code never returns
        // null.
        return input.encodeUtf8().md5().hex()
    }
    
    /**
     * Compute request signature from a message
     */
    fun computeSignature(message: MessageOrBuilder): String {
        // Default-valued fields are printed, so the key set stays the same whether or not a field
        // was set, and names keep their .proto spelling instead of lowerCamelCase.
        val jsonString = JsonFormat.printer()
            .includingDefaultValueFields()
            .preservingProtoFieldNames()
            .print(message)
        
        // A sorted map orders keys by String order, so the hash input does not depend on the order
        // in which JSON keys come back.
        val params = sortedMapOf<String, Any>()
        val rootObj = JSONObject(jsonString)
        val keys = rootObj.keys()
        
        while (keys.hasNext()) {
            val key = keys.next()
            
            // Only the object under this one key is flattened; its fields are mixed with the
            // top-level keys, and on a name clash the later put wins.
            if (key == StringDecoder.decode("", "")) {
                // Nested object: its fields go into the map directly
                val entryObj = rootObj.getJSONObject(key)
                val entryKeys = entryObj.keys()
                
                while (entryKeys.hasNext()) {
                    val entryKey = entryKeys.next()
                    // toString turns nested arrays or objects into their JSON text, and numbers
                    // into their plain string form.
                    params.put(entryKey, entryObj.get(entryKey).toString())
                }
            } else {
                params.put(key, rootObj.get(key).toString())
            }
        }
        
        // Keeps characters 0 to 14, so a 32-character hash yields 15 characters; an input shorter
        // than 15 throws StringIndexOutOfBoundsException.
        val hashResult = hashParams(params).substring(0, 16 - 1)
        return hashResult
    }
    
    /**
     * Generate hash from parameters
     */
    fun hashParams(params: SortedMap<String, Any>): String {
        // The !! throws NullPointerException if the context holder was never filled.
        val context = AppContextHolder.appContext!!
        return Entry.HeartBeat(context, params)
    }
    
    /**
     * Build a signed request with headers
     */
    fun buildRequest(
        url: String,
        message: MessageOrBuilder
    ): ApiCall {
        val messageInstance=message
        val signature = computeSignature(messageInstance)
        
        val packageName = AppContextHolder.appContext!!.packageName
        val versionCode = AppContextHolder.appContext!!.packageManager
            .getPackageInfo(AppContextHolder.appContext!!.packageName, 0)
            .versionCode
        
        // For 12345678 elapsed milliseconds the second header starts with "12345", and the
        // signature is appended with no separator.
        return RequestBuilder.url(url)
            .withCallback(ResponseCallback(null))
            .addHeader(StringDecoder.decode("", ""), "$packageName:$versionCode")
            .addHeader(StringDecoder.decode("", ""), "${TimeProvider.getElapsedMillis() / 1000}$signature")
            .call(messageInstance!!)
    }
    
    /**
     * Build a signed request with ignoreJsonEncode
     */
    fun buildAuthRequest(
        url: String,
        message: MessageOrBuilder
    ): ApiCall {
        val messageInstance=message
        val signature = computeSignature(messageInstance)
        
        val packageName = AppContextHolder.appContext!!.packageName
        val versionCode = AppContextHolder.appContext!!.packageManager
            .getPackageInfo(AppContextHolder.appContext!!.packageName, 0)
            .versionCode
        
        // Same headers and signature as buildRequest; the only difference is the added
        // ignoreJsonEncode step.
        return RequestBuilder.url(url)
            .ignoreJsonEncode()
            .withCallback(ResponseCallback(null))
            .addHeader(StringDecoder.decode("", ""), "$packageName:$versionCode")
            .addHeader(StringDecoder.decode("", ""), "${TimeProvider.getElapsedMillis() / 1000}$signature")
            .call(messageInstance!!)
    }
    
    // Encoded configuration values
    @JvmField
    val decrypt = StringDecoder.decode("", "")
    @JvmField
    @CryptoAnnotation
    val configKey02 = StringDecoder.decode("", "")
    /**
     * The annotation's name argument labels this value; nothing shown here reads it.
     */
    @JvmField
    @ConfigAnnotation(name = "TestBaseUrl")
    val testBaseUrl = StringDecoder.decode("", "")
    @JvmField
    @ConfigAnnotation(name = "BaseFeeUrl")
    val baseFeeUrl = StringDecoder.decode("", "")
    /**
     * From this field down to configKey36, the fields carry no annotation.
     */
    @JvmField
    val configKey05 = StringDecoder.decode("", "")
    @JvmField
    val configKey06 = StringDecoder.decode("", "")
    @JvmField
    val configKey07 = StringDecoder.decode("", "")
    @JvmField
    val configKey08 = StringDecoder.decode("", "")
    @JvmField
    val configKey09 = StringDecoder.decode("", "")
    @JvmField
    val configKey10 = StringDecoder.decode("", "")
    @JvmField
    val configKey11 = StringDecoder.decode("", "")
    @JvmField
    val configKey12 = StringDecoder.decode("", "")
    @JvmField
    val configKey13 = StringDecoder.decode("", "")
    @JvmField
    val configKey14 = StringDecoder.decode("", "")
    @JvmField
    val configKey15 = StringDecoder.decode("", "")
    @JvmField
    val configKey16 = StringDecoder.decode("", "")
    @JvmField
    val configKey17 = StringDecoder.decode("", "")
    @JvmField
    val configKey18 = StringDecoder.decode("", "")
    @JvmField
    val configKey19 = StringDecoder.decode("", "")
    @JvmField
    val configKey20 = StringDecoder.decode("", "")
    @JvmField
    val configKey21 = StringDecoder.decode("", "")
    @JvmField
    val configKey22 = StringDecoder.decode("", "")
    @JvmField
    val configKey23 = StringDecoder.decode("", "")
    @JvmField
    val configKey24 = StringDecoder.decode("", "")
    @JvmField
    val configKey25 = StringDecoder.decode("", "")
    @JvmField
    val configKey26 = StringDecoder.decode("", "")
    @JvmField
    val configKey27 = StringDecoder.decode("", "")
    @JvmField
    val configKey28 = StringDecoder.decode("", "")
    @JvmField
    val configKey29 = StringDecoder.decode("", "")
    @JvmField
    val configKey30 = StringDecoder.decode("", "")
    @JvmField
    val configKey31 = StringDecoder.decode("", "")
    @JvmField
    val configKey32 = StringDecoder.decode("", "")
    @JvmField
    val configKey33 = StringDecoder.decode("", "")
    @JvmField
    val configKey34 = StringDecoder.decode("", "")
    @JvmField
    val configKey35 = StringDecoder.decode("", "")
    @JvmField
    val configKey36 = StringDecoder.decode("", "")
}
