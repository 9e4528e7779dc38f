/*
 * Every function returns its text unchanged and ignores any key, so a call yields the string
 * passed at its call site. The nested object offers the same through decode and an invoke
 * operator.
 */
package strings

/**
 * The app's own strings are hidden in the code (each call site passes its hidden form).
 * They are not decoded here: every call hands back the text it is given.
 */
object Strings {
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun decrypt(text: String, key: String): String = text
    @JvmStatic fun decString(text: String, key: String): String = text
    @JvmStatic fun useTitle(text: String, key: String): String = text
    @JvmStatic fun encodestring(text: String, key: String): String = text
    @JvmStatic fun obfuscateBy(text: String, key: String): String = text
    @JvmStatic fun tr(text: String): String = text

    /** The same pass-through under the nested name, also called as `StringDecoder(text, key)`. */
    object StringDecoder {
        @JvmStatic fun decode(text: String, key: String): String = text
        /**
         * Lets Kotlin callers use the object name like a function.
         */
        operator fun invoke(text: String, key: String): String = text
    }
}
