/*
 * A small HTTP layer that runs over one shared OkHttp client and returns results as cold flows.
 * RequestBuilder collects a URL, headers and an optional callback. Each of get, create, send and
 * call freezes these into an ApiCall, and send and call also add a POST body. Collecting toFlow
 * runs the request on the IO dispatcher, hands the raw bytes to the callback, then parses them
 * with a TypeReference and emits one value. FlowConverter, RequestExecutor and ResponseParsers
 * only forward to these.
 */
package app.http

import com.google.gson.Gson
import com.google.protobuf.MessageLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * One client for every call, built on first use, so its connection pool and settings are shared.
 */
private val client by lazy { OkHttpClient() }

/** Reads a response body as [type]: text, a protobuf message (its static `parseFrom`) or JSON. */
class TypeReference<T>(val type: Class<T>) {
    @Suppress("UNCHECKED_CAST")
    fun parse(body: ByteArray): T = when {
        // Checked in order: an exact String first, then any MessageLite subtype, and everything
        // else goes to Gson. Text is decoded with the platform default charset, which on Android
        // is UTF-8.
        type == String::class.java -> String(body) as T
        MessageLite::class.java.isAssignableFrom(type) -> type.getMethod("parseFrom", ByteArray::class.java).invoke(null, body) as T
        else -> Gson().fromJson(String(body), type)
    }
}

/** Handed the raw response of a call before it is parsed. */
class ResponseCallback(private val onResponse: ((ByteArray) -> Unit)?) {
    fun onResponse(body: ByteArray) = onResponse?.invoke(body)
}

/** One HTTP request, run each time its flow is collected; a failure reaches the flow's `catch`. */
class ApiCall internal constructor(
    private val url: String,
    private val headers: Map<String, String>,
    private val body: (() -> RequestBody)?,
    private val callback: ResponseCallback?
) {
    /**
     * The request and the body lambda run inside the flow, so each collection builds a fresh
     * request and body.
     */
    fun <T> toFlow(type: TypeReference<T>): Flow<T> = flow {
        val request = Request.Builder().url(url).apply {
            headers.forEach { (name, value) -> addHeader(name, value) }
            body?.let { post(it()) }
        }.build()
        // use closes the response even when the status check throws. A 404 becomes IOException
        // "HTTP 404" before any bytes are read. An absent body yields zero bytes, which still go
        // to the parser.
        val bytes = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            response.body?.bytes() ?: ByteArray(0)
        }
        // The callback sees the bytes before parsing, so it runs even when the parse then throws.
        callback?.onResponse(bytes)
        emit(type.parse(bytes))
    }.flowOn(Dispatchers.IO)
}

typealias CallFlow<T> = Flow<T>

/** Runs the built request as a GET. */
fun <T> RequestBuilder.toFlow(type: TypeReference<T>): Flow<T> = get().toFlow(type)

/** Builds an [ApiCall]: `RequestBuilder.url(u).addHeader(k, v).call(message)`, `create(u).json().send(map)`. */
class RequestBuilder private constructor(private val url: String) {
    // Insertion-ordered, and a repeated name replaces its value. This same map goes to every
    // ApiCall built here, so a header added after get() still reaches that call.
    private val headers = LinkedHashMap<String, String>()
    private var callback: ResponseCallback? = null

    // json and ignoreJsonEncode return the builder unchanged; the body type is decided by send or
    // call.
    fun json() = this
    fun ignoreJsonEncode() = this
    fun withCallback(callback: ResponseCallback) = apply { this.callback = callback }
    fun addHeader(name: String, value: String) = apply { headers[name] = value }

    fun get(): ApiCall = ApiCall(url, headers, null, callback)

    // Joins the three strings as they are, with no slashes added: url "a", path "/b" and endpoint
    // "/c" give "a/b/c". With no body, it runs as OkHttp's default GET.
    fun create(path: String, endpoint: String): ApiCall = ApiCall(url + path + endpoint, headers, null, callback)

    // params is read when the flow is collected, not here, so changes to the map before collection
    // are sent.
    fun send(params: Map<String, Any>): ApiCall = ApiCall(url, headers, {
        JSONObject(params).toString().toRequestBody("application/json".toMediaType())
    }, callback)

    // message must be a protobuf MessageLite; anything else fails with ClassCastException when the
    // flow is collected, not when call is invoked.
    fun call(message: Any): ApiCall = ApiCall(url, headers, {
        (message as MessageLite).toByteArray().toRequestBody("application/x-protobuf".toMediaType())
    }, callback)

    companion object {
        // url, create and of are the same factory.
        @JvmStatic fun url(url: String) = RequestBuilder(url)
        @JvmStatic fun create(url: String) = RequestBuilder(url)
        @JvmStatic fun of(url: String) = RequestBuilder(url)
    }
}

object FlowConverter {
    fun <T> toFlow(call: ApiCall, type: TypeReference<T>): Flow<T> = call.toFlow(type)
}

object RequestExecutor {
    fun <T> executeAsFlow(call: ApiCall, type: TypeReference<T>): Flow<T> = call.toFlow(type)
}

object ResponseParsers {
    fun <T> forClass(type: Class<T>) = TypeReference(type)
}
