/*
 * A field-only annotation that carries a single name; Kotlin's default retention keeps it readable
 * at runtime.
 */
package config

@Target(AnnotationTarget.FIELD)
annotation class ConfigAnnotation(val name: String)
