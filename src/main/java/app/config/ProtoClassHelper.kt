/*
 * Many names for one step, wrapping a Class in TypeReference, plus a reified flow converter for
 * ApiCall.
 */
package app.config

import app.http.ApiCall
import app.http.TypeReference
import kotlinx.coroutines.flow.Flow

object ProtoClassHelper {
    @JvmStatic fun <T> parserFor(type: Class<T>) = TypeReference(type)
    @JvmStatic fun <T> typeOf(type: Class<T>) = TypeReference(type)
    @JvmStatic fun <T> typeReference(type: Class<T>) = TypeReference(type)
    @JvmStatic fun <T> typeReferenceOf(type: Class<T>) = TypeReference(type)
    @JvmStatic fun <T> typeInfo(type: Class<T>) = TypeReference(type)
    @JvmStatic fun <T> of(type: Class<T>) = TypeReference(type)
}

fun <T> typeReferenceOf(type: Class<T>) = TypeReference(type)

/**
 * T::class.java drops type arguments, so List<Foo> reaches toFlow as a raw List.
 */
inline fun <reified T> ApiCall.responseFlow(): Flow<T> = toFlow(TypeReference(T::class.java))
