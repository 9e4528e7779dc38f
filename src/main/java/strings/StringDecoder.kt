/*
 * Every function returns its text argument unchanged and never reads the key; decode returns
 * fileName, its first argument. The top-level decode does the same.
 */
package strings

/**
 * The app's own strings are hidden in the code (each call site passes its hidden form).
 * They are not decoded here: every call hands back the text it is given.
 */
object StringDecoder {
    @JvmStatic fun decode(fileName: String, key: String): String = fileName
    @JvmStatic fun decrypt(text: String, key: String): String = text
    @JvmStatic fun of(text: String, key: String): String = text
    @JvmStatic fun instance(text: String, key: String): String = text
    @JvmStatic fun s(text: String): String = text
}

/** Top-level form of [StringDecoder.decode]. */
fun decode(text: String, key: String): String = text
