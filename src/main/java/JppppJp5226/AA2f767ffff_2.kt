package JppppJp5226

/**
 * The app's own strings are hidden in the code (each call site passes its hidden form).
 * They are not decoded here: every call hands back the text it is given.
 */
object AA2f767ffff_2 {
    @JvmStatic fun A188uAuu5uu(text: String, key: String): String = text
}
